/*
 * Binds LoginActivity's layout views to its fields, wires each clickable view to onViewClicked,
 * and undoes both in unbind. Each clickable view is looked up once, cast for the activity's field
 * where there is one, and kept in a private field so that unbind can remove its listener;
 * tvRegister1 and tvOther are kept only for that purpose. Every listener is a
 * DebouncingOnClickListener, which drops rapid repeat clicks. Lookups throw when an id is missing
 * or the view has another type, so the layout must contain all of these views.
 */
package com.raltavik.hymi.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltavik.baselib.widget.ClearableEditText;
import com.raltavik.baselib.widget.PasswordEditText;
import com.raltavik.hymi.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; clearing it marks the binding as released.
   */
  private LoginActivity target;

  /**
   * Views that hold click listeners, kept so that unbind can detach them.
   */
  private View imgBackView;
  private View btnNextView;
  private View btnLoginView;
  private View tvForgotView;
  private View tvRegisterView;
  private View tvAgreementView;
  private View tvRegister1View;
  private View tvOtherView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // The activity's content must already be set when this runs, or the required lookups on the
    // decor view throw.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so the error for a missing view states
    // what needed it.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clicks go to one method, which branches on the view id.
        target.onViewClicked(p0);
      }
    });
    target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.etLoginPhone, "field 'etLoginPhone'", ClearableEditText.class);
    target.linStepOne = Utils.findRequiredViewAsType(source, R.id.linStepOne, "field 'linStepOne'", LinearLayout.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", PasswordEditText.class);
    target.linStepTwo = Utils.findRequiredViewAsType(source, R.id.linStepTwo, "field 'linStepTwo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvForgot, "field 'tvForgot' and method 'onViewClicked'");
    target.tvForgot = Utils.castView(view, R.id.tvForgot, "field 'tvForgot'", TextView.class);
    tvForgotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRegister, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tvRegister, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginContentLl = Utils.findRequiredViewAsType(source, R.id.login_content_ll, "field 'loginContentLl'", LinearLayout.class);
    target.loginScrollView = Utils.findRequiredViewAsType(source, R.id.login_scrollView, "field 'loginScrollView'", ScrollView.class);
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
    // tvRegister1 and tvOther have no field in the activity, so they are found untyped and only
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.tvRegister1, "method 'onViewClicked'");
    tvRegister1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOther, "method 'onViewClicked'");
    tvOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind fails fast instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.imgBack = null;
    target.etLoginPhone = null;
    target.linStepOne = null;
    target.etPassword = null;
    target.linStepTwo = null;
    target.btnNext = null;
    target.btnLogin = null;
    target.tvPhone = null;
    target.tvForgot = null;
    target.tvRegister = null;
    target.loginContentLl = null;
    target.loginScrollView = null;
    target.tvAgreement = null;
    target.checkbox = null;

    // Listeners are removed so that the views no longer hold the anonymous listeners, each of
    // which references the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvForgotView.setOnClickListener(null);
    tvForgotView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvRegister1View.setOnClickListener(null);
    tvRegister1View = null;
    tvOtherView.setOnClickListener(null);
    tvOtherView = null;
  }
}
