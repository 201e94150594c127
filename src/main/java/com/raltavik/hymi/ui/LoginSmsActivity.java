/*
 * Runs the SMS-code login screen for the phone number passed in the "phone" extra. initData checks
 * the number and either resumes a recent countdown or requests a new code through the LoginSmsP
 * presenter. Entering four digits triggers SmsLogin. On success the login bean and last phone are
 * saved, GetUserInfo is requested, and the screen finishes only once the user info is saved. An
 * optional face-login path needs the camera permission, starts DetectLoginActivity and calls
 * FaceLogin when the returned id matches the one derived from the phone.
 */
package com.raltavik.hymi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.tuo.customview.VerificationCodeView;
import com.raltavik.baselib.CheckIegal;
import com.raltavik.baselib.util.ACache;
import com.raltavik.baselib.util.CaptchaTime;
import com.raltavik.baselib.util.DataUtils;
import com.raltavik.hymi.R;
import com.raltavik.hymi.bdface.BDFaceTools;
import com.raltavik.hymi.bdface.DetectLoginActivity;
import com.raltavik.hymi.model.LoginBean;
import com.raltavik.hymi.model.UserInfoBean;
import com.raltavik.hymi.present.LoginSmsP;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.view.LoginSmsV;

import java.util.List;

public class LoginSmsActivity extends XActivity<LoginSmsP> implements LoginSmsV {

    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvPhoneHint)
    TextView tvPhoneHint;
    @BindView(R.id.codeView)
    VerificationCodeView codeView;
    @BindView(R.id.tvRetry)
    TextView tvRetry;
    @BindView(R.id.tvFaceLogin)
    TextView tvFaceLogin;
    @BindView(R.id.linTitle)
    LinearLayout linTitle;

    /**
     * Countdown on tvRetry; null means no countdown was resumed, which initData uses to decide
     * whether a fresh code must be sent.
     */
    private CaptchaTime timeCount;
    private String phone;
    /**
     * From the "ScanFace" extra (default false); only controls whether the face-login link is
     * shown.
     */
    private boolean ScanFace;

    @Override
    public void initData(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .titleBarMarginTop(linTitle)
                .statusBarDarkFont(true, 0.2f)
                .init();

        phone = getIntent().getStringExtra("phone");
        ScanFace = getIntent().getBooleanExtra("ScanFace", false);
        // The cached "login_Code" entry's remaining lifetime, divided by 1000 to get seconds.
        // Example: 45000 gives 45, so the countdown resumes at 45 seconds instead of sending a new
        // SMS.
        long time = ACache.get(context).getKeyTimes("login_Code") / 1000;
        // Resumes only if more than 2 seconds remain and the cached value is this same phone. A
        // different number always gets a new code.
        if (time > 2 && TextUtils.equals(phone, ACache.get(context).getAsString("login_Code"))) {
            timeCount = new CaptchaTime(tvRetry, time, "秒后可重发", "重新获取验证码短信");
        }
        // Checked after the countdown setup but before any code is sent, so an invalid number
        // finishes the screen without an SMS request.
        if (!CheckIegal.checkPhone(context, phone)) {
            com.raltavik.baselib.T.showShort(context, "手机号异常");
            finish();
            return;
        }
        tvFaceLogin.setVisibility(ScanFace ? View.VISIBLE : View.GONE);
        if (timeCount == null) {
            getP().SendPhoneCode(phone);
        }
        String s = "我们已向 <strong><font color='#000000'>" + DataUtils.hideMobilePhone4(phone) + "</font></strong> 发送验证码短信，请查看短信并输入验证码";
        tvPhoneHint.setText(Html.fromHtml(s));
        codeView.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                String code = codeView.getInputContent();
                // Login is attempted only when exactly four characters are entered; shorter or
                // empty input is ignored.
                if (!TextUtils.isEmpty(code) && 4 == code.length()) {
                    getP().SmsLogin(phone,code);
                }
            }

            @Override
            public void deleteContent() {

            }
        });
    }

    @Override
    public LoginSmsP newP() {
        return new LoginSmsP();
    }

    @OnClick({R.id.imgBack, R.id.tvRetry, R.id.tvFaceLogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvRetry:
                getP().SendPhoneCode(phone);
                break;
            case R.id.tvFaceLogin:
                // The camera is requested before face detection starts. A partial grant or a
                // denial stops the flow.
                getRxPermissions("相机权限说明", "请允许此应用访问相机，以便于扫描识别人脸")
                        .permission("android.permission.CAMERA")
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (!all) {
                                    com.raltavik.baselib.T.showShort(context, "部分授权");
                                    return;
                                }
                                Intent intent = new Intent(context, DetectLoginActivity.class);
                                startActivityForResult(intent, 101);
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                String result = "授权拒绝";
                                // When the denial is permanent, the system permission screen is
                                // opened so the user can enable the camera manually.
                                if (never) {
                                    result += "，请手动开启权限";
                                    XXPermissions.startPermissionActivity(context, permissions);
                                }
                                com.raltavik.baselib.T.showShort(context, result);
                            }

                        });
                break;
        }
    }

    @Override
    public void onSendPhoneSuccess() {
        // Always restarts a full 60-second countdown after a successful send, whether from
        // initData or a retry tap.
        timeCount = new CaptchaTime(tvRetry, 60, "秒后可重发", "重新获取验证码短信");
        // Caches the phone for 60 under "login_Code". This is the entry initData reads to avoid
        // resending when the screen is reopened within that window.
        ACache.get(context).put("login_Code", phone, 60);
    }

    @Override
    public void onLoginSuccess(LoginBean data) {
        // The login bean is stored before GetUserInfo runs, so the info request comes after the
        // login state is saved.
        AppTools.saveLoginBean(context, new Gson().toJson(data));
        AppTools.saveLastPhone(context, phone);
        getP().GetUserInfo();
    }

    @Override
    public void onGetUserInfoSuccess(UserInfoBean data) {
        AppTools.saveUserBean(context, new Gson().toJson(data));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code. A result without data is ignored.
        if (resultCode == DetectLoginActivity.RESULT_USER && data != null) {
            String userInfo = data.getStringExtra("user_info");
            String BdUserId = BDFaceTools.getBDUserId(phone);
            // Face login proceeds only if the detected user id equals the id derived from this
            // phone; otherwise a failure message is shown.
            if (BdUserId.equals(userInfo)) {
                getP().FaceLogin(phone);
            } else {
                com.raltavik.baselib.T.showShort(context, "人脸识别失败");
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_sms;
    }
}
