/*
 * Resets the password for a phone number passed in the intent. The user enters a new password
 * twice plus an SMS code, and ForgotP is asked to send the code and perform the reset. Every edit
 * re-runs checkEnable to toggle the submit button. The click handler runs stricter checks, with
 * the context, before submitting. A successful reset shows a toast and closes the screen.
 */
package com.raltavik.hymi.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.raltavik.baselib.CheckIegal;
import com.raltavik.baselib.T;
import com.raltavik.baselib.util.CaptchaTime;
import com.raltavik.baselib.widget.ClearableEditText;
import com.raltavik.baselib.widget.PasswordEditText;
import com.raltavik.hymi.R;
import com.raltavik.hymi.present.ForgotP;
import com.raltavik.hymi.view.ForgotV;

public class MineResetPwdActivity extends XActivity<ForgotP> implements ForgotV,TextWatcher {


    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.etPassword)
    PasswordEditText etPassword;
    @BindView(R.id.etPassword2)
    PasswordEditText etPassword2;
    @BindView(R.id.tvCaptcha)
    TextView tvCaptcha;
    @BindView(R.id.btnRegister)
    Button btnRegister;
    @BindView(R.id.etCaptcha)
    ClearableEditText etCaptcha;

    private CaptchaTime timeCount;
    /**
     * Number from the intent. It is displayed, and the code request and the reset both use it,
     * since this screen has no phone input.
     */
    private String phone;


    @Override
    public void initData(Bundle savedInstanceState) {
        ImmersionBar
                .with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();

        tvTitle.setText(getIntent().getStringExtra("title"));

        etPassword.addTextChangedListener(this);
        etPassword2.addTextChangedListener(this);
        etCaptcha.addTextChangedListener(this);

        phone = getIntent().getStringExtra("phone");
        tvPhone.setText(phone);

    }

    /**
     * Enables submit once both password fields pass checkPwdNull and the code passes validation.
     * The format and match checks are left to the click handler.
     */
    public void checkEnable() {

        String password1 = etPassword.getText().toString().trim();
        String password2 = etPassword2.getText().toString().trim();
        String captCha = etCaptcha.getText().toString().trim();

        boolean enable = CheckIegal.checkPwdNull(null, password1) && CheckIegal.checkPwdNull(null, password2) && CheckIegal.checkVerificationCode(null, captCha);

        btnRegister.setEnabled(enable);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_forgot;
    }

    @Override
    public ForgotP newP() {
        return new ForgotP();
    }

    @OnClick({R.id.imgBack, R.id.tvCaptcha, R.id.btnRegister})
    public void onViewClicked(View view) {
        String password1, password2, captCha;
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvCaptcha:
                // The code request goes to the intent's phone without any check on this screen.
                getP().SendPhoneCode(phone);
                break;
            case R.id.btnRegister:
                // 重置密码
                password1 = etPassword.getText().toString().trim();
                // The checks run in order: password format, then equality with the second field,
                // then the code. The first failure returns without submitting.
                if (!CheckIegal.checkPwd(context, password1)) return;
                password2 = etPassword2.getText().toString().trim();
                if (!CheckIegal.checkPwdSame(context, password1, password2)) return;
                captCha = etCaptcha.getText().toString().trim();
                if (!CheckIegal.checkVerificationCode(context, captCha)) return;

                getP().ForgotPassword(phone, password1, captCha);
                break;
        }
    }


    @Override
    public void onSendPhoneSuccess() {
        // Starts a 60-count countdown on the code button once the send succeeds.
        timeCount = new CaptchaTime(tvCaptcha, 60);
    }

    /**
     * The message passed in is not used; a fixed success toast is shown instead.
     */
    @Override
    public void onChangeSuccess(String msg) {
        T.showShort(context, "重置成功");
        finish();
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        checkEnable();
    }
}
