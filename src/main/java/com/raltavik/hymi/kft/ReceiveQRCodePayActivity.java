/*
 * Confirms a QR-code payment for an amount in fen passed in by the caller, letting the user pick
 * whichever of the WeChat and Alipay radio buttons the QRChannelBean enables. Tapping pay asks the
 * presenter to create a payment, or starts a bind flow if the chosen channel's bind state is 0.
 * For Alipay, the authorization's auth code goes to Bind, whose success opens an SMS-code dialog
 * that calls ConfirmBind; for WeChat, WXBindPayActivity opens with a bind URL. A successful
 * payment stores the numeric order id and opens the pay QR screen or an external web client. The
 * stored id then makes onResume close this screen and onDestroy open the trade detail.
 */
package com.raltavik.hymi.kft;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.router.Router;

import com.alipay.sdk.app.OpenAuthTask;
import com.google.gson.Gson;
import com.mylhyl.circledialog.CircleDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.raltavik.baselib.util.CallExternal;
import com.raltavik.baselib.util.KeyboardUtils;
import com.raltavik.hymi.App;
import com.raltavik.hymi.R;
import com.raltavik.hymi.ui.LoginedActivity;
import com.raltavik.hymi.ui.TradeDetailActivity;
import com.raltavik.hymi.utils.AppConstant;
import com.raltavik.hymi.utils.MDDialogUtils;
import com.raltavik.hymi.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 扫码支付
 */

public class ReceiveQRCodePayActivity extends LoginedActivity<ReceiveQRCodeP> implements ReceiveQRCodeV {
    /**
     * Shown only when the channel bean enables WeChat; its checked state selects the channel in
     * onViewClicked and onPaySuccess.
     */
    @BindView(R.id.rbWX)
    RadioButton rbWX;
    @BindView(R.id.rbALI)
    RadioButton rbALI;
    @BindView(R.id.btnPay)
    Button btnPay;
    @BindView(R.id.tvAmount)
    TextView tvAmount;

    /**
     * Channel flags, bind states and bank numbers from the intent; the bind states are updated in
     * place after a confirmed bind, so the next pay tap goes straight to Pay.
     */
    private QRChannelBean channelBean;
    /**
     * Amount in fen, converted with fen2Yuan for display; initData closes the screen when it is
     * zero or less.
     */
    private int money=0;
    /**
     * Set from a numeric order id after a successful payment; any value above 0 makes onResume
     * finish and onDestroy open TradeDetailActivity. It stays 0 if the id is not numeric.
     */
    private int orderId=0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_receive_qrcodepay;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle("确认支付");
        // Both extras are required: a missing bean or a non-positive amount shows a toast and ends
        // the screen before any view is set up, so later code relies on channelBean being
        // non-null.
        channelBean= getIntent().getParcelableExtra("channelBean");
        money = getIntent().getIntExtra("money",0);
        if (money<=0||channelBean==null){
            com.raltavik.baselib.T.showShort(context,"数据异常");
            finish();
            return;
        }

        // A flag value of 1 means shown; any other value hides the button.
        rbWX.setVisibility(1==channelBean.getShowWeiXin()? View.VISIBLE:View.GONE);
        rbALI.setVisibility(1==channelBean.getShowAlipay()? View.VISIBLE:View.GONE);

        // If both flags are 1, both calls check a button; onViewClicked and onPaySuccess test rbWX
        // first, so WeChat takes priority.
        rbALI.setChecked(1==channelBean.getShowAlipay());
        rbWX.setChecked(1==channelBean.getShowWeiXin());

        tvAmount.setText(StringUtil.fen2Yuan(money));
    }

    @Override
    public ReceiveQRCodeP newP() {
        // The presenter gets this activity both as its context and as the view that receives the
        // callbacks below.
        return new ReceiveQRCodeP(this,this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Once a payment has produced an order id, returning to this screen (from the QR screen or
        // the external browser) closes it, and onDestroy then opens the trade detail.
        if (orderId>0){
            finish();
        }
    }

    @Override
    public void onPaySuccess(QRPayResult data) {
        // Only an id that StringUtil.isNumber accepts is kept; otherwise orderId stays 0, and
        // neither the auto-close nor the trade-detail navigation happens.
        if (StringUtil.isNumber(data.getOrderId())){
            orderId= Integer.parseInt(data.getOrderId());
        }
        // For WeChat, the trans info is shown as a QR code in WXBindPayActivity in pay mode
        // (isBind false); for Alipay, it is opened in an external web client.
        if (rbWX.isChecked()){
            Router.newIntent(context)
                    .to(WXBindPayActivity.class)
                    .putInt("money",money)
                    .putString("url",data.getTransInfo())
                    .putBoolean("isBind",false)
                    .launch();
        }else if (rbALI.isChecked()){
            CallExternal.callExWebClient(context,data.getTransInfo());
        }

        // Reports AppConstant.INTENT_NORMAL_RESULT to the launching activity whichever channel
        // branch ran.
        setResult(AppConstant.INTENT_NORMAL_RESULT);
    }

    @Override
    public void onBindSuccess(BindBean data) {
        // Runs after Bind succeeds: a dialog collects the SMS code and passes it, together with
        // the bind order number, to ConfirmBind.
        com.raltavik.baselib.T.showLong(context,"验证码发送成功");
        CircleDialog.Builder builder=new CircleDialog.Builder();
        builder.setWidth(0.75f)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setBodyView(R.layout.dialog_nor, holder -> {
                        final EditText editText = holder.findViewById(R.id.editText);
                        final TextView tvTitle = holder.findViewById(R.id.tvTitle);
                        final TextView tvContent = holder.findViewById(R.id.tvContent);
                        final TextView tvAgree = holder.findViewById(R.id.tvAgree);
                        tvAgree.setText("确定绑定");

                        editText.setVisibility(View.VISIBLE);
                        // The field accepts digits only, at most 10 characters.
                        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                        editText.setSelection(editText.getText().length());
                        // Requests the soft keyboard for the field 500 ms later, after the dialog
                        // is showing.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                KeyboardUtils.showSoftKeyboard(editText);
                            }
                        }, 500);

                        tvTitle.setText("输入短信验证码完成绑定");
                        tvContent.setText("请输入短信验证码");

                        holder.findViewById(R.id.tvCancel).setOnClickListener(new BGAOnNoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {

                                builder.dismiss();
                            }
                        });
                        holder.findViewById(R.id.tvAgree).setOnClickListener(new BGAOnNoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                String code= editText.getText().toString().trim();
                                // An empty or whitespace-only code keeps the dialog open with a
                                // prompt; only a non-empty code is submitted.
                                if (TextUtils.isEmpty(code)){
                                    com.raltavik.baselib.T.showShort(context,  "请输入验证码");
                                    return;
                                }

                                // The dialog closes right after submitting, so a failed
                                // ConfirmBind is reported through onError with no dialog left to
                                // retry in; the user must tap pay again.
                                getP().ConfirmBind(data.getOrderNo(),code);
                                builder.dismiss();
                            }
                        });
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                })
                .show(getSupportFragmentManager());


    }

    @Override
    public void onConfirmBindSuccess(ConfirmBindBean data) {
        // State 1 means bound: the checked channel is marked bound locally, so the next pay tap
        // calls Pay instead of showing the bind dialog. A null or any other state shows a pending
        // message and closes the screen.
        if (data.getState()!=null&&1==data.getState()){
            if (rbALI.isChecked()){
                channelBean.setAlipayState(1);
            }else if (rbWX.isChecked()){
                channelBean.setWeiXinState(1);
            }
            com.raltavik.baselib.T.showShort(context,"绑定成功");
        }else {
            com.raltavik.baselib.T.showShort(context,"绑定处理中，请稍后查看");
            finish();
        }
    }

    @Override
    public void onGetChannelInfo(QRChannelBean data) {
    }

    @Override
    public void onConfirmSuccess(String data) {
        com.raltavik.baselib.T.showShort(context,"提交成功");
        // Closes the screen once the presenter reports the submission succeeded.
        finish();
    }

    @Override
    public void onError(String message) {
        com.raltavik.baselib.T.showShort(context,message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI, which delivers the WeChat authorization
        // callbacks used in requestWXOpenId.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Opens the trade detail for the paid order as this screen goes away, whichever path
        // closed it.
        if (orderId>0){
            Router.newIntent(this)
                    .putInt("orderId",orderId)
                    .putBoolean("isOnLineOrder",true)
                    .to(TradeDetailActivity.class)
                    .launch();
        }
        super.onDestroy();
    }

    @Override
    public void onPayError(String message) {
        com.raltavik.baselib.T.showLong(context,""+message);
    }

    @OnClick(R.id.btnPay)
    public void onViewClicked() {
        if (rbWX.isChecked()){
            // A bind state of 0 means unbound and shows the bind prompt; any other value is
            // treated as bound and pays with that channel's bank number.
            if (channelBean.getWeiXinState()==0){
                showBindDialog(false);
                return;
            }
            getP().Pay(money,channelBean.getWeiXinBankNo());
        }else if (rbALI.isChecked()){
            if (channelBean.getAlipayState()==0){
                showBindDialog(true);
                return;
            }
            getP().Pay(money,channelBean.getAlipayBankNo());
        }
    }

    /**
     * Confirming the prompt starts the Alipay authorization when isAli is true, and otherwise the
     * WeChat bind QR screen.
     */
    private void showBindDialog(final boolean isAli){
        MDDialogUtils.showDialog(this, "温馨提示", String.format("收款前请先绑定%s", isAli ? "支付宝" : "微信"),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isAli){
                            requestALIOpenId();
                        }else {
                            // The WeChat bind URL carries the logged-in user's id;
                            // WXBindPayActivity shows it as a QR code in bind mode.
                            String url=String.format("%s/kftweiXin/bind?uid=%d", "https://api.merchant.example",App.getInstance().getUserInfoBean().getId());
                            Router.newIntent(context)
                                    .to(WXBindPayActivity.class)
                                    .putString("url",url)
                                    .putBoolean("isBind",true)
                                    .launch();
                        }
                    }
                });
    }

    /**
     * Runs the Alipay account authorization; on status 9000 with a non-empty auth code, it sends
     * the code with the Alipay bank number to Bind, whose success leads to onBindSuccess.
     */
    private void requestALIOpenId() {
        Map<String, String> params = new HashMap<>();
        params.put("url", "https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id=YOUR_ALIPAY_APP_ID&scope=auth_user&state=a3hneg==");
        OpenAuthTask task = new OpenAuthTask(this);
        task.execute("__alipaysdkhym__", OpenAuthTask.BizType.AccountAuth, params,
                new OpenAuthTask.Callback() {
                    @Override
                    public void onResult(int status, String result, Bundle extras) {
                        // 9000 表示授权成功
                        if (status == 9000) {
                            String appId = extras.getString("app_id");
                            String authCode = extras.getString("auth_code");
                            String scope = extras.getString("scope");

                            XLog.d("ggggggg: app_id=" + appId);
                            XLog.d("ggggggg: authCode empty=" + TextUtils.isEmpty(authCode));
                            XLog.d("ggggggg: scope=" + scope);

                            // Status 9000 alone is not enough; an empty auth code stops the bind
                            // with a toast.
                            if (TextUtils.isEmpty(authCode)) {
                                com.raltavik.baselib.T.showLong(context, "authCode为空，无法绑定");
                            } else {
                                getP().Bind(channelBean.getAlipayBankNo(),"YOUR_ALIPAY_APP_ID",authCode);
                            }
                        } else {
                            // Any other status shows the SDK's result text.
                            com.raltavik.baselib.T.showShort(context, result + " ");
                        }
                    }
                }, true);
    }

    /**
     * Fetches the WeChat user info through UMShareAPI; a non-empty openid is sent with the WeChat
     * bank number to Bind, and a missing one shows a toast.
     */
    private void requestWXOpenId() {
        UMShareAPI.get(context).getPlatformInfo(context,SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                XLog.d("xxxxxxx" + "onStart >>>", "授权开始");
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                XLog.d("xxxxxxx" + "onComplete >>>", "授权完成");
                String uid = data.get("uid");
                String openId = data.get("openid");
                String unionId = data.get("unionid");
                String accessToken = data.get("access_token");
                String refreshToken = data.get("refresh_token");
                String expiration = data.get("expires_in");
                String name = data.get("name");
                String gender = data.get("gender");
                String iconUrl = data.get("iconurl");

                XLog.d("xxxxxxx", new Gson().toJson(data.keySet()));

                if (TextUtils.isEmpty(openId)) {
                    com.raltavik.baselib.T.showLong(context, "openid为空，无法绑定");
                } else {
                    getP().Bind(channelBean.getWeiXinBankNo(),"YOUR_WX_APP_ID",openId);
                }

            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                Toast.makeText(context, "授权失败", Toast.LENGTH_SHORT).show();
                XLog.d("xxxxxxx" + "onError >>>", "授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                XLog.d("xxxxxxx" + "onCancel >>>", "授权取消");
                Toast.makeText(context, "授权取消", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
