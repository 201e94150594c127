/*
 * Second step of binding a credit card: it takes the parameter map from CreditCardBindActivity,
 * sends an SMS code to its phone, and submits the map with the four-character code the user types.
 * A resend countdown is shared through ACache under "login_Code". onSendPhoneSuccess stores the
 * phone there for 60 and starts a countdown, and initData resumes a countdown still running for
 * the same phone instead of sending again. A successful bind returns INTENT_CREDITCARD_RESULT so
 * the first screen closes too.
 */
package com.raltavik.hymi.ui;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tuo.customview.VerificationCodeView;
import com.raltavik.baselib.CheckIegal;
import com.raltavik.baselib.T;
import com.raltavik.baselib.util.ACache;
import com.raltavik.baselib.util.CaptchaTime;
import com.raltavik.baselib.util.DataUtils;
import com.raltavik.hymi.R;
import com.raltavik.hymi.present.CreditSmsP;
import com.raltavik.hymi.utils.AppConstant;
import com.raltavik.hymi.view.CreditSmsV;

import java.util.Map;

public class CreditCardBindNextActivity extends LoginedActivity<CreditSmsP> implements CreditSmsV {

    @BindView(R.id.tvPhoneHint)
    TextView tvPhoneHint;
    @BindView(R.id.codeView)
    VerificationCodeView codeView;
    @BindView(R.id.tvRetry)
    TextView tvRetry;

    private CaptchaTime timeCount;

    Map<String, Object> params;
    private String phone;

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle("短信验证");
        // The map is put there by CreditCardBindActivity under "params"; a missing map or phone
        // closes this screen at once.
        params = (Map<String, Object>) getIntent().getSerializableExtra("params");
        if (params == null || params.get("Phone") == null) {
            T.showShort(context, "数据异常");
            finish();
            return;
        }
        phone = (String) params.get("Phone");
        // 读秒Time
        long Time = ACache.get(context).getKeyTimes("login_Code") / 1000;
        if (Time > 2 && phone.equals(ACache.get(context).getAsString("login_Code"))) {
            timeCount = new CaptchaTime(tvRetry, Time, "秒后可重发", "重新获取验证码短信");
        }
        if (!CheckIegal.checkPhone(context, phone)) {
            T.showShort(context, "手机号异常");
            finish();
            return;
        }
        // A code is requested when this screen opens, unless the cooldown cached for this phone is still running.
        if (timeCount == null) {
            getP().SendPhoneCode(phone);
        }
        String content = "我们已向 <strong><font color='#000000'>" + DataUtils.hideMobilePhone4(phone) + "</font></strong> 发送验证码短信，请查看短信并输入验证码";
        tvPhoneHint.setText(Html.fromHtml(content));
        codeView.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                String input = codeView.getInputContent();
                // Submits only when exactly 4 characters are entered, so a partly filled code view
                // never reaches AddCard.
                if (!TextUtils.isEmpty(input) && 4 == input.length()) {
                    getP().AddCard(params, input);
                }
            }

            @Override
            public void deleteContent() {

            }
        });
    }

    @Override
    public CreditSmsP newP() {
        return new CreditSmsP();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bindcreditcard_next;
    }

    @OnClick({R.id.tvRetry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvRetry:
                // Resending asks for a new code, and the countdown restarts only when
                // onSendPhoneSuccess reports that it went out.
                getP().SendPhoneCode(phone);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSendPhoneSuccess() {
        // 发送成功后开始倒计时
        timeCount = new CaptchaTime(tvRetry, 60, "秒后可重发", "重新获取验证码短信");
        // 存储Key
        ACache.get(context).put("login_Code", phone, 60);
    }

    @Override
    public void onBindSuccess() {
        T.showShort(context, "绑定成功");
        // This result code is the one CreditCardBindActivity's onActivityResult checks, so that
        // screen finishes as well.
        setResult(AppConstant.INTENT_CREDITCARD_RESULT);
        finish();
    }
}
