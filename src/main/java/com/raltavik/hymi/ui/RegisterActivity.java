/*
 * Registration screen that keeps the register button enabled only while the form passes quick
 * checks, then validates again with messages on tap. A single TextWatcher on phone, both passwords
 * and captcha, plus the checkbox listener, each call checkEnable. The captcha control validates
 * the phone, asks the presenter to send a code and, on success, starts a countdown on tvCaptcha.
 * After a successful registration the login result is saved as JSON, user info is requested, and
 * the screen closes once that arrives.
 */
package com.raltavik.hymi.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.raltavik.baselib.CheckIegal;
import com.raltavik.baselib.T;
import com.raltavik.baselib.util.CaptchaTime;
import com.raltavik.baselib.widget.ClearableEditText;
import com.raltavik.baselib.widget.PasswordEditText;
import com.raltavik.hymi.R;
import com.raltavik.hymi.model.LoginBean;
import com.raltavik.hymi.model.UserInfoBean;
import com.raltavik.hymi.present.RegisterP;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.view.RegisterV;

public class RegisterActivity extends XActivity<RegisterP> implements RegisterV, TextWatcher {
    @BindView(R.id.linBack)
    LinearLayout linBack;
    @BindView(R.id.etPhone)
    ClearableEditText etPhone;
    @BindView(R.id.etPassword)
    PasswordEditText etPassword;
    @BindView(R.id.etPassword2)
    PasswordEditText etPassword2;
    @BindView(R.id.etCaptcha)
    ClearableEditText etCaptcha;
    @BindView(R.id.tvCaptcha)
    TextView tvCaptcha;
    @BindView(R.id.etInvitationCode)
    ClearableEditText etInvitationCode;
    @BindView(R.id.btnRegister)
    Button btnRegister;
    @BindView(R.id.tvAgreement)
    TextView tvAgreement;
    @BindView(R.id.checkbox)
    CheckBox checkbox;

    @Override
    public void initData(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();

        // Html.fromHtml renders the font tag so the agreement names appear in a different color.
        tvAgreement.setText(Html.fromHtml("请认真阅读以下协议：<font color='#1777ff'>惠有米平台服务协议、隐私权政策、法律声明以及客户端服务协议</font>"));
        // The invitation code is not watched, so it never affects whether the button is enabled.
        etPhone.addTextChangedListener(this);
        etPassword.addTextChangedListener(this);
        etPassword2.addTextChangedListener(this);
        etCaptcha.addTextChangedListener(this);
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkEnable();
            }
        });

        // Runs after the listeners are attached, so setting the phone fires afterTextChanged and
        // computes the button state at once.
        etPhone.setText(getIntent().getStringExtra("phone"));
    }

    public void checkEnable() {
        String phone = etPhone.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        String password2 = etPassword2.getText().toString().trim();
        String captcha = etCaptcha.getText().toString().trim();
        // Passes a null context, unlike the click path, and checks passwords only with
        // checkPwdNull, so the button can be enabled while the two passwords differ; that mismatch
        // is caught by checkPwdSame on tap.
        boolean enable = CheckIegal.checkPhone(null, phone)
                && CheckIegal.checkPwdNull(null, password)
                && CheckIegal.checkPwdNull(null, password2)
                && CheckIegal.checkVerificationCode(null, captcha)
                && checkbox.isChecked();
        btnRegister.setEnabled(enable);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public RegisterP newP() {
        return new RegisterP();
    }

    @OnClick({R.id.linBack, R.id.tvAgreement, R.id.btnRegister, R.id.tvCaptcha})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linBack:
                finish();
                break;
            case R.id.tvAgreement:
                // Opens the agreement page in the app's web activity.
                AppTools.startH5Activity(context, "https://api.payservice.example/about/second", "用户协议");
                break;
            case R.id.btnRegister:
                String phone = etPhone.getText().toString().trim();
                if (!CheckIegal.checkPhone(context, phone)) {
                    return;
                }
                String password = etPassword.getText().toString().trim();
                // Tap-time checks are stricter than checkEnable: checkPwd here, then checkPwdSame;
                // each receives the context and the first failure stops registration.
                if (!CheckIegal.checkPwd(context, password)) {
                    return;
                }
                String password2 = etPassword2.getText().toString().trim();
                if (!CheckIegal.checkPwdSame(context, password, password2)) {
                    return;
                }
                String captcha = etCaptcha.getText().toString().trim();
                if (!CheckIegal.checkVerificationCode(context, captcha)) {
                    return;
                }
                String invitationCode = etInvitationCode.getText().toString().trim();
                // Only the first password is sent; the second one exists just for the match check
                // above.
                getP().Register(phone, password, captcha, invitationCode);
                break;
            case R.id.tvCaptcha:
                // Reuses the phone variable declared in the btnRegister case, since all cases
                // share one switch scope.
                phone = etPhone.getText().toString().trim();
                if (!CheckIegal.checkPhone(context, phone)) {
                    return;
                }
                getP().SendPhoneCode(phone);
                break;
        }
    }

    @Override
    public void onSendPhoneSuccess() {
        // Hands tvCaptcha to CaptchaTime with a count of 60; the reference is kept in timeCount.
        timeCount = new CaptchaTime(tvCaptcha, 60);
    }

    @Override
    public void onRegisterSuccess(LoginBean data) {
        T.showShort(context, "注册成功");
        // The login result is stored before GetUserInfo is called, and the screen waits for
        // onGetUserInfoSuccess before closing.
        AppTools.saveLoginBean(context, new Gson().toJson(data));
        getP().GetUserInfo();
    }

    @Override
    public void onGetUserInfoSuccess(UserInfoBean data) {
        finish();
    }

    private CaptchaTime timeCount;

    /**
     * Both empty callbacks are required by TextWatcher; the check runs only after each edit is
     * applied.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        checkEnable();
    }


}
