/*
 * Binds the ReceiveLargeActivity views by id into its fields after the parent binding has run, and
 * routes clicks on linBindUnionPay to onViewClicked. unbind clears those fields and the click
 * listener before the parent unbinds, and refuses to run twice.
 */
package com.raltavik.hymi.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltavik.hymi.R;
import com.raltavik.hymi.utils.keyboard.MyKeyBoardView;

public class ReceiveLargeActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  private ReceiveLargeActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View linBindUnionPayView;

  public ReceiveLargeActivity_ViewBinding(ReceiveLargeActivity target) {
    // Uses the window's decor view as the root to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  public ReceiveLargeActivity_ViewBinding(final ReceiveLargeActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each view is required: a missing id or a wrong type makes Utils throw with the quoted field
    // name.
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.toolbarLine = Utils.findRequiredViewAsType(source, R.id.toolbar_line, "field 'toolbarLine'", TextView.class);
    target.channelLogo = Utils.findRequiredViewAsType(source, R.id.channelLogo, "field 'channelLogo'", ImageView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.etMoney, "field 'etMoney'", EditText.class);
    target.tvChoice = Utils.findRequiredViewAsType(source, R.id.tvChoice, "field 'tvChoice'", TextView.class);
    target.tvChannelName = Utils.findRequiredViewAsType(source, R.id.tvChannelName, "field 'tvChannelName'", TextView.class);
    target.keyboardView = Utils.findRequiredViewAsType(source, R.id.keyboardView, "field 'keyboardView'", MyKeyBoardView.class);
    target.tvAttach = Utils.findRequiredViewAsType(source, R.id.tvAttach, "field 'tvAttach'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.linBindUnionPay, "field 'linBindUnionPay' and method 'onViewClicked'");
    target.linBindUnionPay = Utils.castView(view, R.id.linBindUnionPay, "field 'linBindUnionPay'", LinearLayout.class);
    linBindUnionPayView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ReceiveLargeActivity target = this.target;
    // The target is set to null the first time, so a second call throws instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fakeStatusBar = null;
    target.toolbarLine = null;
    target.channelLogo = null;
    target.etMoney = null;
    target.tvChoice = null;
    target.tvChannelName = null;
    target.keyboardView = null;
    target.tvAttach = null;
    target.linBindUnionPay = null;

    // Removes the listener so the view no longer holds a reference to the activity.
    linBindUnionPayView.setOnClickListener(null);
    linBindUnionPayView = null;

    super.unbind();
  }
}
