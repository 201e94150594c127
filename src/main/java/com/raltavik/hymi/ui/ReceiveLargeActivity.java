/*
 * Takes a payment amount on a custom money keypad for a chosen channel and card, then starts the
 * charge through the ReceiveP presenter after the check the channel's verify way asks for: face
 * match, SMS code, or none. The keypad callbacks build the amount in inputAmount and mirror it
 * into etMoney, and onDone and startReceive later read it back from etMoney. Results arrive
 * through the overridden callbacks such as onPaySuccess, onSendPhoneSuccess and onPayError, and
 * face results arrive through onActivityResult and the BDFaceTools listener. The located city and
 * the order id are kept in fields for later pay calls and for onDestroy.
 */
package com.raltavik.hymi.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.kit.PermissionKit;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.router.Router;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.mylhyl.circledialog.CircleDialog;
import com.raltavik.baselib.T;
import com.raltavik.baselib.util.KeyboardUtils;
import com.raltavik.hymi.App;
import com.raltavik.hymi.R;
import com.raltavik.hymi.bdface.BDFaceTools;
import com.raltavik.hymi.bdface.DetectLoginActivity;
import com.raltavik.hymi.bdface.utils.ImageSaveUtil;
import com.raltavik.hymi.model.ChannelBean;
import com.raltavik.hymi.model.CreditCardBean;
import com.raltavik.hymi.model.ReceivePayResult;
import com.raltavik.hymi.present.ReceiveP;
import com.raltavik.hymi.utils.AppConstant;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;
import com.raltavik.hymi.utils.keyboard.KeyboardInputDoneListener;
import com.raltavik.hymi.utils.keyboard.KeyboardUtil;
import com.raltavik.hymi.utils.keyboard.MyKeyBoardView;
import com.raltavik.hymi.utils.keyboard.Params;
import com.raltavik.hymi.view.ReceiveV;

import java.util.List;

/**
 * 收款页面
 */
@Deprecated
public class ReceiveLargeActivity extends LoginedActivity<ReceiveP>
        implements ReceiveV, KeyboardInputDoneListener, BDFaceTools.RegisterFaceListener {

    @BindView(R.id.channelLogo)
    ImageView channelLogo;
    @BindView(R.id.etMoney)
    EditText etMoney;
    @BindView(R.id.tvChoice)
    TextView tvChoice;
    @BindView(R.id.tvChannelName)
    TextView tvChannelName;
    @BindView(R.id.keyboardView)
    MyKeyBoardView keyboardView;
    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.toolbar_line)
    TextView toolbarLine;
    @BindView(R.id.tvAttach)
    TextView tvAttach;
    @BindView(R.id.linBindUnionPay)
    LinearLayout linBindUnionPay;

    /**
     * Card and channel come from the launching intent; channelBean also supplies the amount
     * limits, the verify way and the channel id used when paying.
     */
    private CreditCardBean cardBean;
    private ChannelBean channelBean;
    private BDFaceTools faceTools;
    private String facePath;
    /**
     * Raw keypad text without the ￥ sign or formatting; onInput and onDelete edit it and then
     * rewrite etMoney from it.
     */
    private String inputAmount = "";
    /**
     * Order id from the last onPaySuccess; 0 means no order, and a positive value makes onDestroy
     * open the trade detail.
     */
    private int orderId = 0;
    /**
     * City of the last successful location fix; it stays empty if permission or location fails and
     * is then sent empty to commPay.
     */
    private String City = "";
    public AMapLocationClientOption mLocationOption = null;
    public AMapLocationClient mLocationClient = null;

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle("收款");
        // Both beans must be present, otherwise the page finishes at once and nothing below runs.
        channelBean = getIntent().getParcelableExtra("channelBean");
        cardBean = getIntent().getParcelableExtra("cardBean");
        if (cardBean != null && channelBean != null) {
            linBindUnionPay.setVisibility(View.GONE);
            Glide.with(context)
                    .load(channelBean.getIcon())
                    .apply(new RequestOptions().error(R.color.bg_color).placeholder(R.color.bg_color))
                    .into(channelLogo);
            // For a rate of 0.6 this gives "费率：0.60%" followed by the channel description,
            // rendered as HTML.
            String s = String.format("费率：%.2f%%", channelBean.getRate()) + " ，" + channelBean.getDesc();
            tvChoice.setText(Html.fromHtml(s));
            tvChannelName.setText(channelBean.getName());
            // Binds the custom keypad to etMoney with this activity as listener, so key presses
            // reach onInput, onDelete and onDone.
            new KeyboardUtil().initEditText(this, etMoney, keyboardView, this, Params.KeyboardType.Money);
            faceTools = new BDFaceTools(this);
            faceTools.setRegisterFaceListener(this);
            if (TextUtils.isEmpty(channelBean.getAttach())) {
                linBindUnionPay.setVisibility(View.GONE);
            } else {
                linBindUnionPay.setVisibility(View.VISIBLE);
                tvAttach.setText(channelBean.getAttach());
            }
            // Location starts only when both permissions are granted; a partial grant or a denial
            // leaves City empty, and a permanent denial opens the app's permission settings.
            getRxPermissions(PermissionKit.UsageType.LOCATION)
                    .permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    if (!all) {
                        T.showShort(context, "部分授权");
                        return;
                    }
                    initLocation();
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    String msg = "授权拒绝";
                    if (never) {
                        XXPermissions.startPermissionActivity(context, permissions);
                        msg += "，请手动开启权限";
                    }
                    T.showShort(context, msg);
                }
            });

        } else {
            T.showShort(context, "数据异常");
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_receivelarge;
    }

    @Override
    public ReceiveP newP() {
        return new ReceiveP(this, this);
    }


    /**
     * Validates the shown amount, then picks the check by verify way: 2 runs face login, or face
     * registration for a user with no stored face; 1 sends an SMS code to the card's phone; any
     * other value pays at once with an empty code.
     */
    @Override
    public void onDone(String data) {
        // Drops the leading ￥ and a trailing dot, so "￥12." is checked as "12".
        String maount = etMoney.getText().toString().substring(1);
        if (maount.endsWith(".")) {
            maount = maount.substring(0, maount.length() - 1);
        }
        if (!StringUtil.isDoubleNumber(maount)) {
            T.showShort(context, "金额格式错误");
            return;
        }
        // The amount is compared in fen, so "12.34" becomes 1234 and must lie between the
        // channel's minimum and maximum, both inclusive.
        int moneyf = StringUtil.yuan2fen(maount);
        if (moneyf > channelBean.getMaxTradeAmount()) {//单位都是分
            T.showShort(context, "收款金额不可大于" + StringUtil.fen2Yuan(channelBean.getMaxTradeAmount()));
            return;
        }
        if (moneyf < channelBean.getMinTradeAmount()) {//单位都是分
            T.showShort(context, "收款金额不可小于" + StringUtil.fen2Yuan(channelBean.getMinTradeAmount()));
            return;
        }
        // The face path does not pay here; payment starts later in startReceive, which reads and
        // checks the amount again.
        if (2 == channelBean.getVerifyWay()) {
            if (App.getInstance().getUserInfoBean().isScanFace()) {
                faceTools.startLoginFace(App.getInstance().getUserInfoBean().getPhone());
            } else {
                faceTools.startRegFace(null);
            }
        } else {
            if (1 == channelBean.getVerifyWay()) {
                getP().SendPhoneCode(cardBean.getPhone(), moneyf);
            } else {
                getP().commPay(cardBean.getId(), channelBean.getId(), moneyf, "", City, "");
            }
        }

    }

    /**
     * Appends the key text, undoes it when the result breaks the money format, then shows the
     * buffer formatted with a ￥ prefix.
     */
    @Override
    public void onInput(String data) {
        inputAmount += data;
        int Len = data.length();
        // A lone dot becomes "0.", so a single dot key never leaves the buffer starting with a
        // dot.
        if (inputAmount.equals(".")) {
            inputAmount = "0.";
        }
        // A second dot is cut off at the last dot, e.g. "1.2" plus "." gives "1.2." and then
        // "1.2".
        if (inputAmount.indexOf(".") > 0 && StringUtil.appearNumber(inputAmount, ".") > 1) {
            inputAmount = inputAmount.substring(0, inputAmount.lastIndexOf("."));
        }


        // More than two decimals drops the text just added, e.g. "1.23" plus "4" becomes "1.234"
        // and goes back to "1.23".
        if (inputAmount.indexOf(".") > 0 && !inputAmount.endsWith(".")) {
            String temARR[] = inputAmount.split("\\.");
            if (temARR[1].length() > 2) {
                inputAmount = inputAmount.substring(0, inputAmount.length() - Len);
            }
        }

        // Without a dot, the integer part may be at most moneymaxlen minus 4 characters; a longer
        // one loses the key just added.
        if (inputAmount.indexOf(".") <= 0 && inputAmount.length() > getResources().getInteger(R.integer.moneymaxlen) - 4) {
            inputAmount = inputAmount.substring(0, inputAmount.length() - Len);
        }

        etMoney.setText("￥" + StringUtil.setMoney(inputAmount));
        onInputAmountChange();
    }

    @Override
    public void onDelete() {

        // Removes the last character, or the last two when the buffer ends with a dot, so the dot
        // goes together with the digit before it.
        if (!inputAmount.equals("")) {
            if (inputAmount.endsWith(".")) {
                inputAmount = inputAmount.substring(0, inputAmount.length() - 2);
            } else {
                inputAmount = inputAmount.substring(0, inputAmount.length() - 1);
            }
            // If the formatted buffer cannot be parsed, the buffer is cleared and the field shows
            // ￥0.00; a value that parses as zero is reset the same way.
            try {
                etMoney.setText("￥" + StringUtil.setMoney(inputAmount));
                if (Double.parseDouble(StringUtil.setMoney(inputAmount)) == 0) {
                    resetChoice();
                }
            } catch (Exception e) {
                e.printStackTrace();
                etMoney.setText("￥0.00");
                inputAmount = "";
            }
        }
        onInputAmountChange();
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        // Creates an AMap client whose listener stores the city of each successful fix in City and
        // only logs failures; any exception during setup is printed and leaves City empty.
        try {
            //设置定位回调监听
            AMapLocationListener mLocationListener = new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    if (null != aMapLocation) {
                        if (aMapLocation.getErrorCode() == 0) {
                            //可在其中解析amapLocation获取相应内容。
                            XLog.d("AmapSuccess ", aMapLocation.toString());
                            City = aMapLocation.getCity();
                        } else {
                            //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                            XLog.e("AmapError", "location Error, ErrCode:"
                                    + aMapLocation.getErrorCode() + ", errInfo:"
                                    + aMapLocation.getErrorInfo());

                        }
                    }
                }
            };
            //初始化定位
            mLocationClient = new AMapLocationClient(getApplicationContext());
            //设置定位回调监听
            mLocationClient.setLocationListener(mLocationListener);
            //初始化AMapLocationClientOption对象
            AMapLocationClientOption option = new AMapLocationClientOption();
            //初始化AMapLocationClientOption对象
            mLocationOption = new AMapLocationClientOption();
            //设置定位模式为AMapLocationMode.Battery_Saving，低功耗模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            // The client is first started with the default option object, then given
            // mLocationOption, whose one-shot, latest-fix and 20000 ms HTTP timeout settings are
            // set before it is applied, and started again.
            if (null != mLocationClient) {
                mLocationClient.setLocationOption(option);
                //设置场景模式后最好调用一次stop，再调用start以保证场景模式生效
                mLocationOption.setOnceLocation(true);
                mLocationOption.setOnceLocationLatest(true);
                mLocationOption.setHttpTimeOut(20000);
                mLocationClient.stopLocation();
                mLocationClient.startLocation();
            }
            //设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            // 启动定位
            mLocationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the buffer and the field together so they stay in step.
     */
    private void resetChoice() {
        etMoney.setText("￥0.00");
        inputAmount = "";
    }

    public void onInputAmountChange() {
        try {
            String maount = etMoney.getText().toString().substring(1);
            if (maount.endsWith(".")) {
                maount = maount.substring(0, maount.length() - 1);
            }
            Double.parseDouble(maount);
        } catch (Exception ex) {
        }
    }

    /**
     * Records a numeric order id, then routes by return type: "0" finishes, "1" opens
     * H5PayActivity with a URL, "2" opens it with page source, and "3" asks for an SMS code with
     * an amount of 0.
     */
    @Override
    public void onPaySuccess(ReceivePayResult data) {
        if (StringUtil.isNumber(data.getOrderId())) {
            // A non-numeric order id leaves the previous orderId unchanged.
            orderId = Integer.parseInt(data.getOrderId());
        }
        if ("0".equals(data.getReturnType())) {
            finish();
        } else if ("1".equals(data.getReturnType())) {
            Router.newIntent(this).to(H5PayActivity.class).requestCode(AppConstant.INTENT_NORMAL_REQUEST).putString("title", "收款").putString("url", data.getTransInfo()).launch();
        } else if ("2".equals(data.getReturnType())) {
            Router.newIntent(this).to(H5PayActivity.class).requestCode(AppConstant.INTENT_NORMAL_REQUEST).putString("title", "收款").putString("h5source", data.getTransInfo()).launch();
        } else if ("3".equals(data.getReturnType())) {
            onSendPhoneSuccess(0);
        }
        // The result is set for every return type; any child page that returns
        // INTENT_NORMAL_RESULT makes onActivityResult finish this page.
        setResult(AppConstant.INTENT_NORMAL_RESULT);
    }

    @Override
    public void onConfirmSuccess(String tip) {
        T.showShort(context, "提交成功");
        finish();
    }

    @Override
    public void onSendPhoneSuccess(int receMoney) {
        T.showShort(context, "验证码发送成功");
        showInputDialog(receMoney);
    }

    /**
     * Asks for an SMS code of at most 10 characters and opens the soft keyboard 500 ms after the
     * body is built.
     */
    public void showInputDialog(final int receMoney) {
        CircleDialog.Builder builder = new CircleDialog.Builder();
        builder.setWidth(0.75f)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setBodyView(R.layout.dialog_nor, holder -> {
                    final EditText editText = holder.findViewById(R.id.editText);
                    TextView tvTitle = holder.findViewById(R.id.tvTitle);
                    TextView tvContent = holder.findViewById(R.id.tvContent);
                    TextView tvAgree = holder.findViewById(R.id.tvAgree);
                    tvAgree.setText("去收款");
                    editText.setVisibility(View.VISIBLE);
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                    editText.setSelection(editText.getText().length());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            KeyboardUtils.showSoftKeyboard(editText);
                        }
                    }, 500);
                    tvTitle.setText("提示");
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
                            final String code = editText.getText().toString().trim();
                            // An empty code keeps the dialog open without sending anything.
                            if (TextUtils.isEmpty(code)) {
                                T.showShort(context, "请输入验证码");
                                return;
                            }
                            // Channel id 3 confirms the order recorded by onPaySuccess using the
                            // code; other channels send a new pay request with receMoney in fen
                            // and the code.
                            if (3 == channelBean.getId()) {
                                getP().ConfirmPay(orderId, code);
                            } else {
                                getP().commPay(cardBean.getId(), channelBean.getId(), receMoney, code, City, "");
                            }
                            builder.dismiss();
                        }
                    });
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                }).show(getSupportFragmentManager());
    }

    @Override
    public void onError(String error) {
        T.showShort(context, error);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This result code is checked first and finishes the page whatever the request code.
        if (resultCode == AppConstant.INTENT_NORMAL_RESULT) {
            finish();
        } else if (requestCode == 1000 && resultCode == RESULT_OK) {
            facePath = ImageSaveUtil.loadCameraBitmapPath(context, "head_tmp.jpg");
            if (TextUtils.isEmpty(facePath)) {
                T.showShort(context, "录入人脸失败");
            } else {
                faceTools.reg(facePath);
            }
        } else if (resultCode == DetectLoginActivity.RESULT_USER && null != data) {
            if (BDFaceTools.getBDUserId(App.getInstance().getUserInfoBean().getPhone()).equals(data.getStringExtra("user_info"))) {
                startReceive();
            } else {
                T.showShort(context, "人脸识别失败");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // A recorded order opens its trade detail as the page goes away; onPayError sets orderId
        // to 0 first, so a failed pay opens the trade centre instead.
        if (orderId > 0) {
            Router.newIntent(this).putInt("orderId", orderId).putBoolean("isOnLineOrder", true).to(TradeDetailActivity.class).launch();
        }
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }

    /**
     * Uploads the registered face data; on success the user is marked as having a face, so later
     * charges take the login path, and the charge starts. Upload errors are ignored.
     */
    @Override
    public void onRegisterFaceSuccess(final String data) {
        AppTools.ScanFaceUploadImage(this, this, data, new OnScanFaceUploadListener() {
            @Override
            public void onSuccess(String data) {
                T.showShort(context, "录入成功");
                App.getInstance().getUserInfoBean().setScanFace(true);
                startReceive();
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    @Override
    public void onRegisterFaceError() {

    }

    /**
     * Behaves like a successful upload: marks the user as having a face and starts the charge.
     */
    @Override
    public void onScanFaceSuccess(String data) {
        T.showShort(context, "录入成功");
        App.getInstance().getUserInfoBean().setScanFace(true);
        startReceive();
    }

    /**
     * Resets orderId so onDestroy does not open a trade detail, opens the trade centre and closes
     * this page.
     */
    @Override
    public void onPayError(String errMsg) {
        T.showLong(context, "" + errMsg);
        orderId = 0;
        Router.newIntent(this).to(TradeCenterActivity.class).putString("title", AppTools.getTemplateBean().MINE_TRADE).launch();
        finish();
    }

    /**
     * Repeats onDone's format and fen limit checks on the current field, then pays with an empty
     * SMS code.
     */
    private void startReceive() {
        String maount = etMoney.getText().toString().substring(1);
        if (maount.endsWith(".")) {
            maount = maount.substring(0, maount.length() - 1);
        }
        if (!StringUtil.isDoubleNumber(maount)) {
            T.showShort(context, "金额格式错误");
            return;
        }
        int moneyf = StringUtil.yuan2fen(maount);
        if (moneyf > channelBean.getMaxTradeAmount()) {//单位都是分
            T.showShort(context, "收款金额不可大于" + StringUtil.fen2Yuan(channelBean.getMaxTradeAmount()));
            return;
        }
        if (moneyf < channelBean.getMinTradeAmount()) {//单位都是分
            T.showShort(context, "收款金额不可小于" + StringUtil.fen2Yuan(channelBean.getMinTradeAmount()));
            return;
        }
        getP().commPay(cardBean.getId(), channelBean.getId(), moneyf, "", City, "");
    }

    @OnClick(R.id.linBindUnionPay)
    public void onViewClicked() {
        // Passes both beans on unchanged to the bind page.
        Router.newIntent(context).putParcelable("cardBean", cardBean).putParcelable("channelBean", channelBean).to(ReceiveUnionPayBindActivity.class).launch();
    }
}
