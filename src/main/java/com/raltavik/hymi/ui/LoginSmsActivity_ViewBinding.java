/*
 * Attaches LoginSmsActivity's annotated views from a root view into its fields and routes clicks
 * on imgBack, tvRetry and tvFaceLogin to onViewClicked. It uses debouncing listeners, which filter
 * out rapid repeat taps. unbind reverses this: it nulls the activity fields, detaches those three
 * listeners and drops its own references.
 */
package com.raltavik.hymi.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tuo.customview.VerificationCodeView;
import com.raltavik.hymi.R;

public class LoginSmsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private LoginSmsActivity target;

  /**
   * The three view fields keep the clickable views so unbind can remove their listeners after the
   * activity fields are nulled.
   */
  private View view7f0a01fa;

  private View view7f0a0541;

  private View view7f0a04c7;

  public LoginSmsActivity_ViewBinding(LoginSmsActivity target) {
    // The activity form uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public LoginSmsActivity_ViewBinding(final LoginSmsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the layout, so a layout without any of
    // these views breaks binding at once.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    view7f0a01fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhoneHint = Utils.findRequiredViewAsType(source, R.id.tvPhoneHint, "field 'tvPhoneHint'", TextView.class);
    target.codeView = Utils.findRequiredViewAsType(source, R.id.codeView, "field 'codeView'", VerificationCodeView.class);
    view = Utils.findRequiredView(source, R.id.tvRetry, "field 'tvRetry' and method 'onViewClicked'");
    target.tvRetry = Utils.castView(view, R.id.tvRetry, "field 'tvRetry'", TextView.class);
    view7f0a0541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFaceLogin, "field 'tvFaceLogin' and method 'onViewClicked'");
    target.tvFaceLogin = Utils.castView(view, R.id.tvFaceLogin, "field 'tvFaceLogin'", TextView.class);
    view7f0a04c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linTitle = Utils.findRequiredViewAsType(source, R.id.linTitle, "field 'linTitle'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LoginSmsActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvPhoneHint = null;
    target.codeView = null;
    target.tvRetry = null;
    target.tvFaceLogin = null;
    target.linTitle = null;

    view7f0a01fa.setOnClickListener(null);
    view7f0a01fa = null;
    view7f0a0541.setOnClickListener(null);
    view7f0a0541 = null;
    view7f0a04c7.setOnClickListener(null);
    view7f0a04c7 = null;
  }
}
