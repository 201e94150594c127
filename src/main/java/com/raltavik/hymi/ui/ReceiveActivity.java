/*
 * Collects a payment amount for one chosen card and channel, then starts the collection through
 * the presenter after whatever check the channel asks for. initData picks one of two content
 * layouts by channel id and wires the custom number keyboard so that onInput and onDelete keep
 * inputAmount and the ￥-prefixed field in step. When the channel needs a city, it also requests
 * location permission so City and Location can be filled from one location fix. onDone checks the
 * amount and branches on the channel's verify way into a face check, an SMS code or a direct
 * commPay. Presenter callbacks then finish, open an H5 page or show the code dialog, and an
 * orderId stored along the way makes onDestroy open the trade detail screen.
 */
package com.raltavik.hymi.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.kit.PermissionKit;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.router.Router;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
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
import com.raltavik.hymi.utils.AMapManager;
import com.raltavik.hymi.utils.AppConstant;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;
import com.raltavik.hymi.utils.keyboard.KeyboardInputDoneListener;
import com.raltavik.hymi.utils.keyboard.KeyboardUtil;
import com.raltavik.hymi.utils.keyboard.MyKeyBoardView;
import com.raltavik.hymi.utils.keyboard.Params;
import com.raltavik.hymi.view.ReceiveV;

import java.util.List;

public class ReceiveActivity extends LoginedActivity<ReceiveP> implements ReceiveV, KeyboardInputDoneListener, BDFaceTools.RegisterFaceListener, AMapLocationListener {
    @BindView(R.id.layContainer)
    LinearLayout layContainer;
    @BindView(R.id.linBindUnionPay)
    LinearLayout linBindUnionPay;
    @BindView(R.id.channelLogo)
    ImageView channelLogo;
    @BindView(R.id.etMoney)
    EditText etMoney;
    @BindView(R.id.tvChoice)
    TextView tvChoice;
    @BindView(R.id.tvAttach)
    TextView tvAttach;
    @BindView(R.id.tvChannelName)
    TextView tvChannelName;
    @BindView(R.id.keyboardView)
    MyKeyBoardView keyboardView;

    /**
     * Both come from the launching intent; initData finishes the activity when either is missing,
     * so every later method assumes both are non-null.
     */
    CreditCardBean cardBean;
    ChannelBean channelBean;

    /**
     * Order id from the last pay response, 0 meaning none; the SMS confirm path and onDestroy read
     * it and onPayError resets it.
     */
    int orderId = 0;
    private AMapManager aMapManager;
    private BDFaceTools faceTools;
    private String facePath; //人脸图片的存储路径

    /**
     * Both stay empty unless a location fix arrives, and they are passed to every commPay call as
     * they are, so a payment started before the fix sends empty strings.
     */
    String City = "", Location = "";

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle("收款");
        // Privacy consent is recorded here, before the permission callback creates any location
        // client.
        AMapLocationClient.updatePrivacyShow(context,true,true);
        AMapLocationClient.updatePrivacyAgree(context,true);
        channelBean = getIntent().getParcelableExtra("channelBean");
        cardBean = getIntent().getParcelableExtra("cardBean");
        if (cardBean == null || channelBean == null) {
            T.showShort(context, "数据异常");
            finish();
            return;
        }
        View vContent = null;
        // Channel id 6 gets the larger layout, whose attach row is shown only when getAttach is
        // non-empty.
        if (6 == channelBean.getId()) {
            vContent = LayoutInflater.from(this).inflate(R.layout.activity_receive_large, null, false);
            linBindUnionPay = vContent.findViewById(R.id.linBindUnionPay);
            tvAttach = vContent.findViewById(R.id.tvAttach);
            if (TextUtils.isEmpty(channelBean.getAttach())) {
                linBindUnionPay.setVisibility(View.GONE);
            } else {
                linBindUnionPay.setVisibility(View.VISIBLE);
                tvAttach.setText(channelBean.getAttach());
            }
        } else {
            vContent = LayoutInflater.from(this).inflate(R.layout.activity_receive_comm, null, false);
        }
        // The bound fields were looked up in the container layout, so they are pointed at the
        // views inside the inflated content; etMoney must be this one for the keyboard and the
        // amount reads to work.
        tvChannelName = vContent.findViewById(R.id.tvChannelName);
        tvChoice = vContent.findViewById(R.id.tvChoice);
        etMoney = vContent.findViewById(R.id.etMoney);
        channelLogo = vContent.findViewById(R.id.channelLogo);

        // -1 for width and height is MATCH_PARENT.
        layContainer.addView(vContent, -1, -1);

        Glide.with(context).load(channelBean.getIcon())
                .apply(new RequestOptions()
                        .error(R.color.bg_color)
                        .placeholder(R.color.bg_color)).into(channelLogo);

        // %.2f with %% turns a rate of 0.6 into "0.60%"; the string is then parsed as HTML, so
        // desc may carry markup.
        String content = String.format("费率：%.2f%% ，%s", channelBean.getRate(), channelBean.getDesc());
        tvChoice.setText(Html.fromHtml(content));

        tvChannelName.setText(channelBean.getName());

        KeyboardUtil keyboardUtil = new KeyboardUtil();
        // The keyboard reports key presses back through onInput, onDelete and onDone of this
        // activity.
        keyboardUtil.initEditText(this, etMoney, keyboardView, this, Params.KeyboardType.Money);

        //人脸识别
        faceTools = new BDFaceTools(this);
        faceTools.setRegisterFaceListener(this);

        // Location is requested only when getNeedCity returns 1; otherwise City and Location stay
        // empty.
        if (1 == channelBean.getNeedCity()) {
            getRxPermissions(PermissionKit.UsageType.LOCATION)
                    .permission(Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION)
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // With a partial grant no location client starts, so the payment goes
                            // out without a city.
                            if (!all) {
                                T.showShort(context, "部分授权");
                                return;
                            }
                            aMapManager = new AMapManager(context);
                            aMapManager.initLocation(ReceiveActivity.this::onLocationChanged);
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            String msg = "授权拒绝";
                            // A permanent denial also opens the system permission settings page.
                            if (never) {
                                msg += "，请手动开启权限";
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(context, permissions);
                            }
                            T.showShort(context, msg);
                        }
                    });
        }


    }

    @Override
    public ReceiveP newP() {
        return new ReceiveP(this, this);
    }

    /**
     * Raw typed amount without the ￥ sign; the field always shows ￥ plus its StringUtil.setMoney
     * form.
     */
    private String inputAmount = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_receive_container;
    }

    /**
     * Returns the amount in the same units as getMinTradeAmount and getMaxTradeAmount, or 0 on any
     * failure, which every caller treats as stop; it reads the field text, not inputAmount.
     */
    private int getInputMoney() {
        try {
            // substring(1) drops the leading ￥ that onInput, onDelete and resetChoice always
            // write.
            String amount = etMoney.getText().toString().substring(1);
            // A trailing dot is cut so "12." is checked as "12".
            if (amount.endsWith(".")) {
                amount = amount.substring(0, amount.length() - 1);
            }
            if (!StringUtil.isDoubleNumber(amount)) {
                T.showShort(context, "金额格式错误");
                return 0;
            }

            int n = (StringUtil.yuan2fen(amount));
            if (n > channelBean.getMaxTradeAmount()) {
                T.showShort(context, "收款金额不可大于" + StringUtil.fen2Yuan(channelBean.getMaxTradeAmount()));
                return 0;
            }
            if (n < channelBean.getMinTradeAmount()) {
                T.showShort(context, "收款金额不可小于" + StringUtil.fen2Yuan(channelBean.getMinTradeAmount()));
                return 0;
            }
            return n;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void onDone(String moneyStr) {
        // moneyStr is ignored; the amount is re-read and range-checked from the field.
        int n = (getInputMoney());
        if (n == 0) {
            return;
        }
        // Verify way 2 runs a face check: face login if the user is already registered, otherwise
        // registration first; both end in startReceive. Way 1 sends an SMS code with the amount
        // and the reply comes back through onSendPhoneSuccess. Any other value pays at once with
        // an empty code.
        if (2 == channelBean.getVerifyWay()) {
            if (App.getInstance().getUserInfoBean().isScanFace()) {
                faceTools.startLoginFace(App.getInstance().getUserInfoBean().getPhone());
            } else {
                faceTools.startRegFace(null);
            }
        } else if (1 == channelBean.getVerifyWay()) {
            getP().SendPhoneCode(cardBean.getPhone(), n);
        } else {
            getP().commPay(cardBean.getId(), channelBean.getId(), n, "", City, Location);
        }

    }

    @Override
    public void onInput(String moneyStr) {
        // The key is appended first, then each check below undoes an addition that breaks the
        // format.
        inputAmount = inputAmount + moneyStr;
        int inputStrLength = moneyStr.length();
        // A leading "." becomes "0.".
        if (inputAmount.equals(".")) {
            inputAmount = "0.";
        }
        // A second dot is cut back to before the last dot, e.g. "1.2." becomes "1.2".
        if (inputAmount.indexOf(".") > 0 && StringUtil.appearNumber(inputAmount, ".") > 1) {
            inputAmount = inputAmount.substring(0, inputAmount.lastIndexOf("."));
        }
        // More than two decimals removes the key just typed, e.g. "1.234" becomes "1.23".
        if (inputAmount.indexOf(".") > 0 && !inputAmount.endsWith(".") && inputAmount.split("\\.")[1].length() > 2) {
            inputAmount = inputAmount.substring(0, inputAmount.length() - inputStrLength);
        }
        //限制整数部分的长度
        if (inputAmount.indexOf(".") <= 0 && inputAmount.length() > getResources().getInteger(R.integer.moneymaxlen) - 4) {
            inputAmount = inputAmount.substring(0, inputAmount.length() - inputStrLength);
        }
        etMoney.setText("￥" + StringUtil.setMoney(inputAmount));
        onInputAmountChange();
    }

    @Override
    public void onDelete() {
        // Empty input deletes nothing but still fires onInputAmountChange.
        if (!inputAmount.equals("")) {
            // A trailing dot is removed together with the digit before it, e.g. "12." becomes "1".
            if (inputAmount.endsWith(".")) {
                inputAmount = inputAmount.substring(0, inputAmount.length() - 2);
            } else {
                inputAmount = inputAmount.substring(0, inputAmount.length() - 1);
            }
            try {
                etMoney.setText("￥" + StringUtil.setMoney(inputAmount));
                //金额为0时重置输入
                Double d = Double.parseDouble(StringUtil.setMoney(inputAmount));
                if (d == 0) {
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
     * Empty hook called after each input and delete.
     */
    public void onInputAmountChange() {
    }

    private void resetChoice() {
        etMoney.setText("￥0.00");
        inputAmount = "";
    }

    @Override
    public void onPaySuccess(ReceivePayResult data) {
        // A non-numeric order id leaves orderId unchanged.
        if (StringUtil.isNumber(data.getOrderId())) {
            orderId = Integer.parseInt(data.getOrderId());
        }
        // Return type "0" finishes with the normal result; "1" opens H5PayActivity with a URL and
        // "2" with page source, and its result comes back in onActivityResult; "3" opens the code
        // dialog with 0 so that confirming calls ConfirmPay on orderId.
        if ("0".equals(data.getReturnType())) {
            setResult(AppConstant.INTENT_NORMAL_RESULT);
            finish();
        } else if ("1".equals(data.getReturnType())) {
            Router.newIntent(this).to(H5PayActivity.class).requestCode(AppConstant.INTENT_NORMAL_REQUEST).putString("title", "收款").putString("url", data.getTransInfo()).launch();
        } else if ("2".equals(data.getReturnType())) {
            Router.newIntent(this).to(H5PayActivity.class).requestCode(AppConstant.INTENT_NORMAL_REQUEST).putString("title", "收款").putString("h5source", data.getTransInfo()).launch();
        } else if ("3".equals(data.getReturnType())) {
            onSendPhoneSuccess(0);
        }
        // Set for every return type, including unknown ones, so the caller gets
        // INTENT_NORMAL_RESULT whenever this activity later closes.
        setResult(AppConstant.INTENT_NORMAL_RESULT);
    }

    @Override
    public void onConfirmSuccess(String data) {
        T.showShort(context, "提交成功");
        finish();
    }

    @Override
    public void onSendPhoneSuccess(int receMoney) {
        T.showShort(context, "验证码发送成功");
        CircleDialog.Builder builder = new CircleDialog.Builder();
        builder.setWidth(0.75f)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setBodyView(R.layout.dialog_nor, holder -> {
                        EditText editText = holder.findViewById(R.id.editText);
                        TextView tvTitle = holder.findViewById(R.id.tvTitle);
                        TextView tvContent = holder.findViewById(R.id.tvContent);
                        TextView tvAgree = holder.findViewById(R.id.tvAgree);
                        tvAgree.setText("去收款");
                        editText.setVisibility(View.VISIBLE);
                        editText.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
                        // The code is limited to 10 digits.
                        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                        editText.setSelection(editText.getText().length());
                        // The soft keyboard is opened 500 ms after the body is built, not at once,
                        // so the dialog has time to appear.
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
                                String phoneCode = editText.getText().toString().trim();
                                if (TextUtils.isEmpty(phoneCode)) {
                                    T.showShort(context, "请输入验证码");
                                    return;
                                }
                                if (receMoney > 0) {
                                    getP().commPay(cardBean.getId(), channelBean.getId(), receMoney, phoneCode, City, Location);
                                } else {
                                    getP().ConfirmPay(orderId, phoneCode);
                                }
                                // The dialog closes as soon as the request is sent; the outcome
                                // arrives through the presenter callbacks.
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
    public void onPayError(String message) {
        T.showLong(context, "" + message);
        orderId = 0;
        Router.newIntent(this).to(TradeCenterActivity.class).putString("title", AppTools.getTemplateBean().MINE_TRADE).launch();
        finish();
    }

    @Override
    public void onError(String message) {
        T.showShort(context, message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (AppConstant.INTENT_NORMAL_RESULT == resultCode) {
            finish();
        } else if (requestCode == 1000 && resultCode == RESULT_OK) {
            //录入人脸
            facePath = ImageSaveUtil.loadCameraBitmapPath(context, "head_tmp.jpg");
            if (TextUtils.isEmpty(facePath)) {
                T.showShort(context, "录入人脸失败");
                return;
            }
            faceTools.reg(facePath);
        } else if (resultCode == DetectLoginActivity.RESULT_USER && data != null) {
            String bdUserId = BDFaceTools.getBDUserId(App.getInstance().getUserInfoBean().getPhone());
            if (bdUserId.equals(data.getStringExtra("user_info"))) {
                startReceive();
            } else {
                T.showShort(context, "人脸识别失败");
            }
        }
    }


    @Override
    protected void onDestroy() {
        if (orderId > 0) {
            Router.newIntent(this).putInt("orderId", orderId).putBoolean("isOnLineOrder", true).to(TradeDetailActivity.class).launch();
        }
        if (aMapManager != null) {
            aMapManager.onDestroy();
            aMapManager = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRegisterFaceSuccess(String base64) {
        AppTools.ScanFaceUploadImage(this, this, base64, new OnScanFaceUploadListener() {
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
     * Same ending as a successful upload: mark registered, then pay.
     */
    @Override
    public void onScanFaceSuccess(String data) {
        T.showShort(context, "录入成功");
        App.getInstance().getUserInfoBean().setScanFace(true);
        startReceive();
    }

    /**
     * The amount is checked again because the field is re-read after the face flow; if it is now
     * invalid nothing is sent.
     */
    private void startReceive() {
        int n = (getInputMoney());
        if (n == 0) {
            return;
        }
        getP().commPay(cardBean.getId(), channelBean.getId(), n, "", City, Location);
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location != null) {
            if (location.getErrorCode() == 0) {
                XLog.d("AmapSuccess ", location.toString());
                City = location.getCity();
                // Stored as "latitude,longitude", e.g. 31.2 and 121.4 give "31.2,121.4".
                Location = location.getLatitude() + "," + location.getLongitude();
                if (aMapManager != null) {
                    aMapManager.onDestroy();
                    aMapManager = null;
                }
            } else {
                XLog.e("AmapError", "location Error, ErrCode:"
                        + location.getErrorCode() + ", errInfo:"
                        + location.getErrorInfo());
            }
        }
    }
}
