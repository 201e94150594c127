/*
 * Changes the signed-in user's registered phone number, then re-enrols their face under the new
 * number. The user types a new number and an SMS code. ResetPhoneP is asked to send the code and
 * to make the change, and the callbacks below handle the results. After a successful change, the
 * face record for the old number is deleted and the stored user and last-used phone switch to the
 * new number. BDFaceTools then starts a new face registration, and the captured image is uploaded
 * through AppTools. A failed registration or upload is retried once before the screen closes.
 */
package com.raltavik.hymi.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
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
import com.raltavik.hymi.App;
import com.raltavik.hymi.R;
import com.raltavik.hymi.bdface.BDFaceTools;
import com.raltavik.hymi.bdface.utils.ImageSaveUtil;
import com.raltavik.hymi.present.ResetPhoneP;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.view.ResetPhoneV;

public class MineResetPhoneActivity extends XActivity<ResetPhoneP> implements ResetPhoneV,TextWatcher, BDFaceTools.RegisterFaceListener {


    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.etPhone)
    ClearableEditText etPhone;
    @BindView(R.id.tvCaptcha)
    TextView tvCaptcha;
    @BindView(R.id.btnRegister)
    Button btnRegister;
    @BindView(R.id.etCaptcha)
    ClearableEditText etCaptcha;

    /**
     * Created anew with tvCaptcha and 60 each time a code is sent successfully.
     */
    private CaptchaTime timeCount;
    /**
     * Current number from the intent, shown in tvPhone. The new number is read from etPhone
     * instead.
     */
    private String phone;
    private BDFaceTools faceTools;// 人脸识别工具


    @Override
    public void initData(Bundle savedInstanceState) {
        ImmersionBar
                .with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();

        tvTitle.setText(getIntent().getStringExtra("title"));

        etPhone.addTextChangedListener(this);
        etCaptcha.addTextChangedListener(this);

        phone = getIntent().getStringExtra("phone");
        tvPhone.setText(phone);

        faceTools = new BDFaceTools(this);
        faceTools.setRegisterFaceListener(this);
    }

    /**
     * The submit button is enabled only while both the phone and the code pass validation. A null
     * context is passed here, and the click handler repeats the same checks with the real context
     * before submitting.
     */
    public void checkEnable() {

        String phone = etPhone.getText().toString().trim();
        String captCha = etCaptcha.getText().toString().trim();

        boolean enable = CheckIegal.checkPhone(null, phone) && CheckIegal.checkVerificationCode(null, captCha);

        btnRegister.setEnabled(enable);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_resetphone;
    }

    @Override
    public ResetPhoneP newP() {
        return new ResetPhoneP();
    }

    @OnClick({R.id.imgBack, R.id.tvCaptcha, R.id.btnRegister})
    public void onViewClicked(View view) {
        String phone, captCha;
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvCaptcha:
                phone = etPhone.getText().toString().trim();
                // The code is sent to the number typed in etPhone, so an invalid number returns
                // without calling the presenter.
                if (!CheckIegal.checkPhone(context, phone)) return;
                getP().SendPhoneCode(phone);
                break;
            case R.id.btnRegister:
                phone = etPhone.getText().toString().trim();
                if (!CheckIegal.checkPhone(context, phone)) return;
                captCha = etCaptcha.getText().toString().trim();
                if (!CheckIegal.checkVerificationCode(context, captCha)) return;
                getP().ChangeRegPhone(phone, captCha);
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // With request code 1000 and RESULT_OK, the image is read from the saved head_tmp.jpg and
        // registered. An empty path shows a failure toast instead.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {

            String path = ImageSaveUtil.loadCameraBitmapPath(context, "head_tmp.jpg");
            if (TextUtils.isEmpty(path)) {
                T.showShort(context, "录入人脸失败");
                return;
            }
            faceTools.reg(path);
        }
    }

    @Override
    public void onSendPhoneSuccess() {
        timeCount = new CaptchaTime(tvCaptcha, 60);
    }

    @Override
    public void onChangeSuccess(String phone, String msg) {
        T.showShort(context, msg + "");

        // The old number is read from the user bean before setPhone overwrites it, so the face
        // record under the previous phone is the one deleted. These two lines must stay in this
        // order.
        faceTools.faceDel(App.getInstance().getUserInfoBean().getPhone());
        App.getInstance().getUserInfoBean().setPhone(phone);
        AppTools.saveLastPhone(context, phone);

        // Starts face registration for the new number. The outcome comes back through
        // onRegisterFaceSuccess or onRegisterFaceError.
        faceTools.startRegFace(null);
    }

    @Override
    public void onScanFaceSuccess(String msg) {
        T.showShort(context, "录入成功");
        App.getInstance().getUserInfoBean().setScanFace(true);
        finish();
    }

    @Override
    public void onError(String msg) {
        T.showShort(context, msg);
    }

    /**
     * Registration attempts left. Starting at 2, the first failure drops it to 1 and restarts
     * registration. The second failure drops it to 0 and closes the screen, so there is one retry
     * in total.
     */
    private int tryCount = 2;

    // 百度远端 人脸录入
    @Override
    public void onRegisterFaceSuccess(String base64Image) {
        // A failed upload counts as a registration failure and uses the same retry budget.
        AppTools.ScanFaceUploadImage(this, this, base64Image, new OnScanFaceUploadListener() {
            @Override
            public void onSuccess(String msg) {
                T.showShort(context, "录入成功");
                App.getInstance().getUserInfoBean().setScanFace(true);
                finish();
            }

            @Override
            public void onError(String msg) {
                MineResetPhoneActivity.this.onRegisterFaceError();
            }
        });
    }

    @Override
    public void onRegisterFaceError() {
        --tryCount;
        if (tryCount < 1) {
            finish();
        } else {
            faceTools.startRegFace(null);
        }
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
