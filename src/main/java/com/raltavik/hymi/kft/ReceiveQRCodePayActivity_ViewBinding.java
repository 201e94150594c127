/*
 * Binds ReceiveQRCodePayActivity's two radio buttons, amount text and pay button, and sends
 * pay-button clicks to onViewClicked. The superclass binds the title bar first. Unbind clears the
 * fields, detaches the click listener, then calls super.unbind; a repeated unbind throws.
 */
package com.raltavik.hymi.kft;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltavik.hymi.R;
import com.raltavik.hymi.ui.TitleBarActivity_ViewBinding;

public class ReceiveQRCodePayActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  private ReceiveQRCodePayActivity target;

  /**
   * Kept so unbind can remove the click listener, which holds a reference to the activity.
   */
  private View btnPayView;

  public ReceiveQRCodePayActivity_ViewBinding(ReceiveQRCodePayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReceiveQRCodePayActivity_ViewBinding(final ReceiveQRCodePayActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rbWX = Utils.findRequiredViewAsType(source, R.id.rbWX, "field 'rbWX'", RadioButton.class);
    target.rbALI = Utils.findRequiredViewAsType(source, R.id.rbALI, "field 'rbALI'", RadioButton.class);
    // Found as a plain View first, so the same view can be cast into btnPay and also receive the
    // listener.
    view = Utils.findRequiredView(source, R.id.btnPay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btnPay, "field 'btnPay'", Button.class);
    btnPayView = view;
    // Ignores clicks that arrive right after one already taken, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    ReceiveQRCodePayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbWX = null;
    target.rbALI = null;
    target.btnPay = null;
    target.tvAmount = null;

    btnPayView.setOnClickListener(null);
    btnPayView = null;

    super.unbind();
  }
}
