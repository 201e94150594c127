/*
 * Binds the card-binding verification screen: the phone hint text, the code entry view and a retry
 * text whose click goes to the activity's onViewClicked(View). unbind() nulls the three fields and
 * removes the click listener, then lets the base title-bar binding unbind.
 */
package com.raltavik.hymi.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltavik.hymi.R;
import com.tuo.customview.VerificationCodeView;

public class CreditCardBindNextActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  private CreditCardBindNextActivity target;

  private View tvRetryView;

  public CreditCardBindNextActivity_ViewBinding(CreditCardBindNextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreditCardBindNextActivity_ViewBinding(final CreditCardBindNextActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvPhoneHint = Utils.findRequiredViewAsType(source, R.id.tvPhoneHint, "field 'tvPhoneHint'", TextView.class);
    target.codeView = Utils.findRequiredViewAsType(source, R.id.codeView, "field 'codeView'", VerificationCodeView.class);
    // The failure message names both the field and the method, since a missing tvRetry breaks
    // both.
    view = Utils.findRequiredView(source, R.id.tvRetry, "field 'tvRetry' and method 'onViewClicked'");
    target.tvRetry = Utils.castView(view, R.id.tvRetry, "field 'tvRetry'", TextView.class);
    tvRetryView = view;
    // The debouncing listener lets a quick double tap on retry reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreditCardBindNextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhoneHint = null;
    target.codeView = null;
    target.tvRetry = null;

    // tvRetryView is used here, not target.tvRetry, because the activity's field was already
    // nulled above.
    tvRetryView.setOnClickListener(null);
    tvRetryView = null;

    super.unbind();
  }
}
