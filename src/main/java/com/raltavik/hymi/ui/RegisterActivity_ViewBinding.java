/*
 * Binds RegisterActivity's views by id into its fields and routes clicks on four of them (back,
 * captcha, register, agreement) to onViewClicked. The one-argument constructor uses the window's
 * decor view as the root to search. Utils.findRequiredView throws when an id is absent, and
 * castView fails when the view has a different type, with the description string naming the field
 * in the error. Click listeners extend DebouncingOnClickListener, which ignores rapid repeat
 * clicks. unbind nulls every bound field and removes the four listeners, and it may run only once.
 */
package com.raltavik.hymi.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltavik.baselib.widget.ClearableEditText;
import com.raltavik.baselib.widget.PasswordEditText;
import com.raltavik.hymi.R;

/**
 * Provides unbinding from instances of {@link RegisterActivity}
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then marks the bindings as cleared.
   */
  private RegisterActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after target's fields
   * are cleared.
   */
  private View linBackView;

  private View tvCaptchaView;

  private View btnRegisterView;

  private View tvAgreementView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Without an explicit root, the search starts at the activity's decor view, so the whole
    // window's layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the exception text when the id is not found.
    view = Utils.findRequiredView(source, R.id.linBack, "field 'linBack' and method 'onViewClicked'");
    target.linBack = Utils.castView(view, R.id.linBack, "field 'linBack'", LinearLayout.class);
    linBackView = view;
    // Every click listener forwards the clicked view, so onViewClicked tells the four sources
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and type-checked in one call.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", ClearableEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", PasswordEditText.class);
    target.etPassword2 = Utils.findRequiredViewAsType(source, R.id.etPassword2, "field 'etPassword2'", PasswordEditText.class);
    target.etCaptcha = Utils.findRequiredViewAsType(source, R.id.etCaptcha, "field 'etCaptcha'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.tvCaptcha, "field 'tvCaptcha' and method 'onViewClicked'");
    target.tvCaptcha = Utils.castView(view, R.id.tvCaptcha, "field 'tvCaptcha'", TextView.class);
    tvCaptchaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etInvitationCode = Utils.findRequiredViewAsType(source, R.id.etInvitationCode, "field 'etInvitationCode'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.btnRegister, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btnRegister, "field 'btnRegister'", Button.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAgreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tvAgreement, "field 'tvAgreement'", TextView.class);
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second call throws, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linBack = null;
    target.etPhone = null;
    target.etPassword = null;
    target.etPassword2 = null;
    target.etCaptcha = null;
    target.tvCaptcha = null;
    target.etInvitationCode = null;
    target.btnRegister = null;
    target.tvAgreement = null;
    target.checkbox = null;

    // Removing the listeners drops the views' references to the anonymous classes that capture
    // target.
    linBackView.setOnClickListener(null);
    linBackView = null;
    tvCaptchaView.setOnClickListener(null);
    tvCaptchaView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
  }
}
