/*
 * Runs a two-step phone login screen. In step one the user enters a phone number and, once the
 * agreement box is ticked, the presenter checks it; a successful check is stored in phoneBean and
 * step two slides in for the password. After a password login succeeds, the session is saved and
 * user info fetched only when phoneBean reports the same device; otherwise the user goes on to the
 * SMS login screen. A dialog offers face or SMS login instead, and the face result comes back
 * through onActivityResult. phoneBean is shared by all these paths and is reset whenever the phone
 * text changes.
 */
package com.raltavik.hymi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hbw020.androidcustomizedialogandpopupwindow.presenter.IDialog;
import com.hbw020.androidcustomizedialogandpopupwindow.presenter.SYDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.raltavik.baselib.CheckIegal;
import com.raltavik.baselib.T;
import com.raltavik.baselib.widget.ClearableEditText;
import com.raltavik.baselib.widget.PasswordEditText;
import com.raltavik.hymi.R;
import com.raltavik.hymi.bdface.BDFaceTools;
import com.raltavik.hymi.bdface.DetectLoginActivity;
import com.raltavik.hymi.model.CheckPhoneBean;
import com.raltavik.hymi.model.LoginBean;
import com.raltavik.hymi.model.UserInfoBean;
import com.raltavik.hymi.present.LoginP;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.view.LoginV;

import java.util.List;

/**
 * getP() returns the LoginP built by newP, and the overridden onCheckSuccess, onLoginSuccess and
 * onGetUserInfoSuccess callbacks move the screen forward once their requests succeed.
 */
public class LoginActivity extends XActivity<LoginP> implements LoginV {

    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.etLoginPhone)
    ClearableEditText etLoginPhone;
    @BindView(R.id.linStepOne)
    LinearLayout linStepOne;
    @BindView(R.id.etPassword)
    PasswordEditText etPassword;
    @BindView(R.id.linStepTwo)
    LinearLayout linStepTwo;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvForgot)
    TextView tvForgot;
    @BindView(R.id.tvRegister)
    TextView tvRegister;
    @BindView(R.id.login_content_ll)
    LinearLayout loginContentLl;
    @BindView(R.id.login_scrollView)
    ScrollView loginScrollView;
    @BindView(R.id.tvAgreement)
    TextView tvAgreement;
    @BindView(R.id.checkbox)
    CheckBox checkbox;

    /**
     * Result of the last phone check. It is null until onCheckSuccess runs and null again after
     * any edit of the phone field, so face-option visibility and the same-device decision only
     * ever use a check of the current number.
     */
    private CheckPhoneBean phoneBean;
    /**
     * Created once in initData and used to start face login for the phone shown in tvPhone.
     */
    private BDFaceTools faceTools;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Requests dark status-bar text; ImmersionBar applies the 0.2f alpha only on devices that
        // cannot switch the text colour.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        etLoginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }


            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // tvPhone mirrors the typed phone, and every later step reads the number from
                // tvPhone rather than from the edit field.
                tvPhone.setText(editable);
                // Any edit invalidates the earlier check, so a stale phoneBean cannot steer the
                // login of a different number.
                phoneBean = null;
                // The check is called with a null context here, while the click handlers below
                // pass context; its result only enables or disables the Next button.
                boolean flag = CheckIegal.checkPhone(null, editable.toString().trim());
                btnNext.setEnabled(flag);
            }
        });

        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Login is enabled only while the trimmed password passes checkPwd; the click
                // handler checks it again before sending.
                boolean flag = CheckIegal.checkPwd(null, editable.toString().trim());
                btnLogin.setEnabled(flag);
            }
        });

        // Starts on step one: the back arrow is hidden and the phone panel slides in with the
        // backward-step animations.
        onStepChange(false);

        String lastPhone = AppTools.getLastPhone();
        if (!TextUtils.isEmpty(lastPhone)) {
            // Setting the text fires the phone watcher above, so tvPhone is filled and Next
            // enabled just as if the number had been typed.
            etLoginPhone.setText(lastPhone);
        }

        faceTools = new BDFaceTools(this);

        // The label is built from HTML so that the policy title shows in blue after the plain
        // prefix.
        tvAgreement.setText(Html.fromHtml("同意 <font color='#1777ff'>惠有米平台隐私权政策与用户协议</font>"));
    }



    /**
     * The generated binding routes every listed view here; tvOther and tvRegister1 have no fields
     * and only deliver clicks.
     */
    @OnClick({R.id.imgBack, R.id.btnNext, R.id.btnLogin, R.id.tvForgot, R.id.tvRegister, R.id.tvOther, R.id.tvAgreement, R.id.tvRegister1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                // The back arrow returns to the phone step; phoneBean is kept until the phone text
                // changes.
                onStepChange(false);
                break;
            case R.id.btnNext:
                // The agreement checkbox gates only this phone-check step; the password, face and
                // SMS paths below do not read it.
                if (!checkbox.isChecked()) {
                    T.showShort(context, "请先勾选同意后再进行登录");
                    return;
                }
                String phone = tvPhone.getText().toString().trim();

                // The result arrives through onCheckSuccess, which moves the screen to step two.
                getP().CheckLogin(phone);
                break;
            case R.id.btnLogin:
                String tempPhone = tvPhone.getText().toString().trim();
                // Both values are checked again, this time with a context, and a failed check
                // returns before any request is made.
                if (!CheckIegal.checkPhone(context, tempPhone)) return;
                String tempPwd = etPassword.getText().toString().trim();
                if (!CheckIegal.checkPwd(context, tempPwd)) return;
                // A successful login arrives in onLoginSuccess.
                getP().Login(tempPhone, tempPwd);
                break;
            case R.id.tvForgot:
                // The reset screen receives the current phone and its title as Router extras.
                String phoneF = tvPhone.getText().toString().trim();
                Router.newIntent(this)
                        .to(MineResetPwdActivity.class)
                        .putString("phone", phoneF)
                        .putString("title", "忘记密码")
                        .launch();
                break;
            case R.id.tvRegister1:
            case R.id.tvRegister:
                Router.newIntent(this)
                        .to(RegisterActivity.class)
                        .launch();
                break;
            case R.id.tvOther:
                String phone1 = tvPhone.getText().toString().trim();
                // The other login methods need a valid phone first; phone1 is captured now and
                // reused by the SMS option when it is tapped.
                if (!CheckIegal.checkPhone(context, phone1)) return;

                // Bottom-style choice dialog, 80% of the screen width, centred, and closable by
                // tapping outside it.
                new SYDialog.Builder(this)
                        .setDialogView(R.layout.dialog_loginselect)
                        .setWindowBackgroundP(0.5f)
                        .setAnimStyle(R.style.AnimUp)
                        .setCancelableOutSide(true)
                        .setBuildChildListener(new IDialog.OnBuildListener() {
                            @Override
                            public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                                TextView tvFace = view.findViewById(R.id.tvFace);
                                TextView tvSMS = view.findViewById(R.id.tvSMS);

                                // Face login is offered only when the current phone's check
                                // reported isScanFace; before any check, or after the phone has
                                // changed, the option stays hidden.
                                if (phoneBean != null && phoneBean.isScanFace()) {
                                    tvFace.setVisibility(View.VISIBLE);
                                } else {
                                    tvFace.setVisibility(View.GONE);
                                }

                                tvFace.setOnClickListener(new BGAOnNoDoubleClickListener() {
                                    @Override
                                    public void onNoDoubleClick(View v) {
                                        // The phone is read again at tap time, and the permission
                                        // callbacks use this copy.
                                        String phoneF = tvPhone.getText().toString().trim();
                                        // Face capture needs camera and image access; face login
                                        // starts only when every requested permission is granted.
                                        getRxPermissions("相机及共享存储空间权限说明", "请允许此应用访问相机及共享存储空间，以便于扫脸识别登录")
                                                .permission("android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES")
                                                .request(new OnPermissionCallback() {
                                                    @Override
                                                    public void onGranted(List<String> permissions, boolean all) {
                                                        // all is false when only some permissions were
                                                        // granted, and face login is then skipped.
                                                        if (!all) {
                                                            T.showShort(context, "部分授权");
                                                            return;
                                                        }
                                                        faceTools.startLoginFace(phoneF);
                                                    }

                                                    @Override
                                                    public void onDenied(List<String> permissions, boolean never) {
                                                        String msg = "授权拒绝";
                                                        // never means the user has blocked further prompts,
                                                        // so the system permission screen is opened instead.
                                                        if (never) {
                                                            XXPermissions.startPermissionActivity(context, permissions);
                                                            msg += "，请手动开启权限";
                                                        }
                                                        T.showShort(context, msg);
                                                    }
                                                });
                                        // The dialog closes as soon as the request is issued,
                                        // without waiting for the permission result.
                                        dialog.dismiss();
                                    }
                                });

                                tvSMS.setOnClickListener(new BGAOnNoDoubleClickListener() {
                                    @Override
                                    public void onNoDoubleClick(View v) {
                                        Router.newIntent(LoginActivity.this)
                                                .to(LoginSmsActivity.class)
                                                .putString("phone", phone1)
                                                .putBoolean("ScanFace", phoneBean != null && phoneBean.isScanFace())
                                                .launch();
                                        dialog.dismiss();
                                    }
                                });
                            }
                        })
                        .setScreenWidthP(0.8f)
                        .setGravity(Gravity.CENTER)
                        .show();
                break;
            case R.id.tvAgreement:
                // Opens the user agreement page in the in-app web screen.
                AppTools.startH5Activity(context, "https://mapi.app.example/about/second","用户协议");
                break;
            default:
                break;
        }
    }

    /**
     * 步骤切换
     *
     * @param b false ：第一步，true ：第二步
     */
    private void onStepChange(boolean b) {
        // Forward step: the back arrow is shown, the phone panel leaves to the left and the
        // password panel enters from the right, each animation lasting 240 ms.
        if (b) {
            imgBack.setVisibility(View.VISIBLE);
            Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.left_out);
            animation1.setDuration(240);
            // Visibility is set before the animation starts, so the panel keeps its final state
            // when the animation ends.
            linStepOne.setVisibility(View.GONE);
            linStepOne.startAnimation(animation1);


            Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.right_in);
            animation2.setDuration(240);
            linStepTwo.setVisibility(View.VISIBLE);
            linStepTwo.startAnimation(animation2);
        } else {
            // The backward step mirrors the forward one; INVISIBLE keeps the arrow's space in the
            // layout, unlike GONE.
            imgBack.setVisibility(View.INVISIBLE);
            Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.right_out);
            animation1.setDuration(240);
            linStepTwo.setVisibility(View.GONE);
            linStepTwo.startAnimation(animation1);


            Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.left_in);
            animation2.setDuration(240);
            linStepOne.setVisibility(View.VISIBLE);
            linStepOne.startAnimation(animation2);
        }
    }

    @Override
    public LoginP newP() {
        return new LoginP();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On every resume, an existing login skips this screen and goes straight to HomeActivity.
        if (AppTools.isLogined()) {
            toMainAct();
        }
    }

    @Override
    public void onCheckSuccess(CheckPhoneBean data) {
        // Keeps the check result for the later same-device, face and SMS decisions, then shows the
        // password step.
        phoneBean = data;
        onStepChange(true);
    }

    @Override
    public void onLoginSuccess(LoginBean data) {
        // A login is accepted directly only when the check marked the same device: the login data
        // is saved as JSON, the phone is remembered for next time, and user info is fetched. Any
        // other case continues through SMS verification.
        if (phoneBean != null && phoneBean.isIsSameDevice()) {
            AppTools.saveLoginBean(context, new Gson().toJson(data));
            String phone = tvPhone.getText().toString().trim();
            AppTools.saveLastPhone(context, phone);
            // Its success callback, onGetUserInfoSuccess, opens the home screen.
            getP().GetUserInfo();
        } else {
            String phone = tvPhone.getText().toString().trim();
            Router.newIntent(this)
                    .to(LoginSmsActivity.class)
                    .putString("phone", phone)
                    .putBoolean("ScanFace", phoneBean.isScanFace())
                    .launch();
        }

    }

    @Override
    public void onGetUserInfoSuccess(UserInfoBean data) {
        toMainAct();
    }

    private void toMainAct() {
        Router.newIntent(this)
                .to(HomeActivity.class)
                .launch();
        // finish() removes the login screen, so Back from the home screen does not return here.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results tagged RESULT_USER that carry data are handled; all other results are
        // ignored.
        if (resultCode == DetectLoginActivity.RESULT_USER && data != null) {
            String phone = tvPhone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                T.showShort(context, "数据异常");
                return;
            }
            // The face result is accepted only when its user_info extra equals the id BDFaceTools
            // derives from the current phone; the request then goes to FaceLogin.
            String userId = BDFaceTools.getBDUserId(phone);
            if (userId.equals(data.getStringExtra("user_info"))) {
                getP().FaceLogin(phone);
            } else {
                T.showShort(context, "人脸识别失败");
            }
        }
    }

    /**
     * Exposes the current check result, which may be null.
     */
    public CheckPhoneBean getPhoneBean() {
        return phoneBean;
    }
}
