/*
 * Collects the SMS code that completes a bind order begun on the card list, using the OrderId and
 * ChannelId given in the intent. Submit sends the code with both ids to the presenter's
 * ConfirmBindCard, and success shows a toast and closes the screen. The retry link asks
 * ResendBindCardSms for a new code. It is shown, and its CaptchaTime started, only when NeedReSend
 * is true. Of the shared view callbacks, only confirm, resend and error do anything here.
 */
package com.raltavik.hymi.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.raltavik.baselib.T;
import com.raltavik.baselib.util.CaptchaTime;
import com.raltavik.baselib.widget.ClearableEditText;
import com.raltavik.hymi.R;
import com.raltavik.hymi.model.CreditCardBean;
import com.raltavik.hymi.model.DsPayResult;
import com.raltavik.hymi.present.ReceiveBankListP;
import com.raltavik.hymi.view.ReceiveBankListV;

import java.util.List;

public class ReceiveBindSMSActivity extends LoginedActivity<ReceiveBankListP> implements ReceiveBankListV {

    @BindView(R.id.toolbar_line)
    TextView toolbarLine;
    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.etSMSCode)
    ClearableEditText etSMSCode;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.tvRetry)
    TextView tvRetry;

    /**
     * Required: an empty or missing value closes the screen in initData before any listener is
     * set.
     */
    private String OrderId; //短信OrderId
    private int ChannelId;
    private boolean NeedReSend; //是否需要发送短信
    private CaptchaTime timeCount;

    @Override
    public void initData(Bundle savedInstanceState) {

        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f) //状态栏字体是深色，不写默认为亮色
                .titleBar(toolbarTitleView) //解决状态栏和布局重叠问题
                .init();
        toolbarTitleView.setLeftIcon(R.mipmap.icon_back_black);
        toolbarTitleView.setBackgroundColor(Color.WHITE);

        OrderId = getIntent().getStringExtra("OrderId");
        // Falls back to 0 when the extra is missing.
        ChannelId = getIntent().getIntExtra("ChannelId", 0);
        // False when the extra is missing; the retry link is made visible only when this is true.
        NeedReSend = getIntent().getBooleanExtra("NeedReSend",false);

        // TextUtils.isEmpty treats both null and "" as missing.
        if(TextUtils.isEmpty(OrderId)){
            T.showShort(context, "绑卡数据异常");
            finish();
            return;
        }

        etSMSCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // More than three characters enables submit, so a four-digit code enables it and
                // deleting a digit disables it again.
                btnSubmit.setEnabled(s.length() > 3);
            }
        });

        if(NeedReSend){
            tvRetry.setVisibility(View.VISIBLE);
            // The timer is kept in timeCount and replaced with a new one after each successful
            // resend.
            timeCount =  new CaptchaTime(tvRetry, 60L, "秒后可重发", "重新获取");
        }
    }

    @Override
    public ReceiveBankListP newP() {
        return new ReceiveBankListP(this, this);
    }

    @Override
    public void onError(String message) {
        T.showShort(context, message);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_receivebindsms;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onSuccess(List<CreditCardBean> data) { }

    @Override
    public void onDsPayBindCardSuccess(DsPayResult data, int CardId) { }

    @Override
    public void onBindCardSuccess(DsPayResult data, int CardId) { }

    @Override
    public void onDsPayUnBindCardSuccess(String msg, int CardId) { }

    @OnClick({R.id.btnSubmit, R.id.tvRetry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                // The code is trimmed, and four spaces would enable the button, so this check
                // still rejects a blank code.
                String sms = etSMSCode.getText().toString().trim();
                if(TextUtils.isEmpty(sms)){
                    T.showShort(context, "请输入验证码");
                    return;
                }
                getP().ConfirmBindCard(sms, ChannelId, OrderId);
                break;
            case R.id.tvRetry:
                getP().ResendBindCardSms(ChannelId, OrderId);
                break;
        }
    }

    @Override
    public void onConfirmBindCardSuccess(String data) {
        T.showShort(context, "绑定成功");
        finish();
    }

    @Override
    public void onResendBindCardSmsSuccess(String msg) {
        T.showShort(context, msg);
        // Each successful resend builds a new CaptchaTime on tvRetry with the same 60 and texts as
        // in initData.
        timeCount =  new CaptchaTime(tvRetry, 60L, "秒后可重发", "重新获取");
    }
}
