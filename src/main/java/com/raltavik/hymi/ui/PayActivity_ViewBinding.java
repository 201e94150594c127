/*
 * Wires a PayActivity's amount label, the two payment radio buttons, the pay button and the
 * toolbar views to its fields, and sends pay-button taps to the activity's no-argument
 * onViewClicked. The parent TitleBarActivity binding runs first, then this class fills its own
 * fields. unbind reverses that order, clearing its own fields and the listener before calling the
 * parent.
 */
package com.raltavik.hymi.ui;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltavik.hymi.R;

public class PayActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  private PayActivity target;

  /**
   * The same view as target.btnPay, kept here so unbind can still detach the listener after that
   * field is nulled.
   */
  private View btnPayView;

  public PayActivity_ViewBinding(PayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayActivity_ViewBinding(final PayActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.rbWX = Utils.findRequiredViewAsType(source, R.id.rbWX, "field 'rbWX'", RadioButton.class);
    target.rbALI = Utils.findRequiredViewAsType(source, R.id.rbALI, "field 'rbALI'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.btnPay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btnPay, "field 'btnPay'", Button.class);
    btnPayView = view;
    // The debouncing listener ignores further debounced clicks until a runnable it posts
    // re-enables them, so a quick double tap on pay calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.toolbarLine = Utils.findRequiredViewAsType(source, R.id.toolbar_line, "field 'toolbarLine'", TextView.class);
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAmount = null;
    target.rbWX = null;
    target.rbALI = null;
    target.btnPay = null;
    target.toolbarLine = null;
    target.fakeStatusBar = null;

    // Removing the listener stops a button that outlives the binding from calling into the
    // released activity.
    btnPayView.setOnClickListener(null);
    btnPayView = null;

    super.unbind();
  }
}
