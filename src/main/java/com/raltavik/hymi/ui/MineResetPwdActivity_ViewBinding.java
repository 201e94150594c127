/*
 * Binds a MineResetPwdActivity's back icon, title, phone label, two password inputs, captcha input
 * and trigger, and register button to its fields. The back icon, captcha text and register button
 * each get a debouncing listener that forwards the tapped view to onViewClicked. Those three views
 * are also stored here, because unbind nulls the activity's fields first and then needs them to
 * remove the listeners.
 */
package com.raltavik.hymi.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltavik.baselib.widget.ClearableEditText;
import com.raltavik.baselib.widget.PasswordEditText;
import com.raltavik.hymi.R;

public class MineResetPwdActivity_ViewBinding implements Unbinder {
  private MineResetPwdActivity target;

  /**
   * Private copies of the clickable views; they outlast the nulling of the activity's fields until
   * their listeners are removed.
   */
  private View imgBackView;

  private View tvCaptchaView;

  private View btnRegisterView;

  public MineResetPwdActivity_ViewBinding(MineResetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineResetPwdActivity_ViewBinding(final MineResetPwdActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    // Both password fields must be PasswordEditText views; a plain EditText under either id makes
    // the cast throw IllegalStateException.
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", PasswordEditText.class);
    target.etPassword2 = Utils.findRequiredViewAsType(source, R.id.etPassword2, "field 'etPassword2'", PasswordEditText.class);
    view = Utils.findRequiredView(source, R.id.tvCaptcha, "field 'tvCaptcha' and method 'onViewClicked'");
    target.tvCaptcha = Utils.castView(view, R.id.tvCaptcha, "field 'tvCaptcha'", TextView.class);
    tvCaptchaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRegister, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btnRegister, "field 'btnRegister'", Button.class);
    btnRegisterView = view;
    // Debouncing ignores a second tap on btnRegister that arrives before the listener re-enables
    // itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCaptcha = Utils.findRequiredViewAsType(source, R.id.etCaptcha, "field 'etCaptcha'", ClearableEditText.class);
  }

  @Override
  public void unbind() {
    MineResetPwdActivity target = this.target;
    // Nulling target first turns any second unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.tvPhone = null;
    target.etPassword = null;
    target.etPassword2 = null;
    target.tvCaptcha = null;
    target.btnRegister = null;
    target.etCaptcha = null;

    // Listeners are detached last. Each captures the activity, so leaving one set would keep the
    // activity reachable.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvCaptchaView.setOnClickListener(null);
    tvCaptchaView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
  }
}
