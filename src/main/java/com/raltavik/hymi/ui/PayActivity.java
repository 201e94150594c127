/*
 * Takes payment for an order whose id, level, type, amount and position type arrive as intent
 * extras, and lets the user choose WeChat or Alipay before asking the PayP presenter to create the
 * payment. The presenter answers through the PayV callbacks. onSuccess(ALIPay) runs the Alipay
 * PayTask on a worker thread and posts the outcome to mHandler. onSuccess(WXPayBean) sends a
 * PayReq to WeChat, and its completion arrives later as a WXPayEvent subscribed in bindEvent. Both
 * success paths set AppConstant.INTENT_PAY_RESULT and finish, and onDestroy then opens the order
 * center unless the caller passed toOrderCenter as false.
 */
package com.raltavik.hymi.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.router.Router;

import com.alipay.sdk.app.PayTask;
import com.blankj.rxbus.RxBus;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.raltavik.baselib.T;
import com.raltavik.hymi.App;
import com.raltavik.hymi.R;
import com.raltavik.hymi.model.ALIPay;
import com.raltavik.hymi.model.WXPayBean;
import com.raltavik.hymi.present.PayP;
import com.raltavik.hymi.utils.AppConstant;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;
import com.raltavik.hymi.view.PayV;
import com.raltavik.hymi.wxapi.WXPayEvent;

import java.util.Map;

/**
 * 支付页面
 */
public class PayActivity extends LoginedActivity<PayP> implements PayV {

    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.rbWX)
    RadioButton rbWX;
    @BindView(R.id.rbALI)
    RadioButton rbALI;
    @BindView(R.id.btnPay)
    Button btnPay;
    @BindView(R.id.toolbar_line)
    TextView toolbarLine;
    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    /**
     * Read from the intent with a default of true, so the order center opens on destroy unless the
     * caller explicitly passes false.
     */
    private boolean toOrderCenter;
    private String Id;
    private int Type;
    private int Money;
    private int PosType;
    /**
     * Message codes the Alipay worker thread posts to mHandler: 1001 for a success status, and
     * 1002 with an error text in msg.obj.
     */
    private final int SDK_PAY_FLAG = 1001;
    private final int SDK_PAY_FLAG_ERROR = 1002;

    /**
     * Created on the thread that builds the activity, so the Alipay outcome, setResult and finish
     * are handled there rather than on the worker thread that ran payV2.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    T.showShort(context, "支付成功");
                    setResult(AppConstant.INTENT_PAY_RESULT);
                    finish();
                    break;
                }
                case SDK_PAY_FLAG_ERROR: {
                    T.showShort(context, String.valueOf(msg.obj));
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void bindEvent() {
        // WeChat payment completes outside this activity, so success is learned from a WXPayEvent
        // on the bus and handled the same way as the Alipay success message.
        BusProvider.getBus()
                .subscribe(this, new RxBus.Callback<WXPayEvent>() {
                    @Override
                    public void onEvent(WXPayEvent absEvent) {
                        T.showShort(context, "支付成功");
                        setResult(AppConstant.INTENT_PAY_RESULT);
                        finish();
                    }
                });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle("支付订单");
        toOrderCenter = getIntent().getBooleanExtra("toOrderCenter", true);
        Id = getIntent().getStringExtra("Id");
        // LevelId is declared further down the class; it is stored here so onViewClicked can pass
        // it to either payment call.
        LevelId = getIntent().getIntExtra("LevelId", 0);
        Type = getIntent().getIntExtra("Type", -1);
        Money = getIntent().getIntExtra("Money", 0);
        PosType = getIntent().getIntExtra("PosType", 0);

        // Only a missing or -1 Type closes the screen; a missing Id stays null and missing numbers
        // fall back to 0.
        if (-1 == Type) {
            T.showShort(context, "支付参数异常");
            finish();
            return;
        }

        tvAmount.setText(StringUtil.fen2Yuan(Money));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    public PayP newP() {
        return new PayP(this, this);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * If neither radio button is checked, nothing is requested.
     */
    @OnClick(R.id.btnPay)
    public void onViewClicked() {
        if (rbWX.isChecked()) {
            getP().WXPay(Id, LevelId, Type, Money, PosType);
        } else if (rbALI.isChecked()) {
            getP().AliPay(Id, LevelId, Type, Money, PosType);
        }
    }

    private int LevelId = 0;

    @Override
    public void onSuccess(ALIPay data) {
        // An empty order string stops here, before any worker thread is started.
        if (TextUtils.isEmpty(data.getOrderInfo())) {
            T.showShort(context, "支付信息异常");
            return;
        }

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 returns only when the Alipay flow ends, which is why this runs on
                // payThread instead of the calling thread.
                PayTask alipay = new PayTask(PayActivity.this);
                Map<String, String> result = alipay.payV2(data.getOrderInfo(), true);
                XLog.d("支付宝支付信息回调", result.toString());

                Message msg = new Message();
                // Only a resultStatus of exactly "9000" counts as success; any other or missing
                // status becomes an error text of memo followed by the status, e.g. memo "abc" and
                // status "123" give "abc123".
                if (TextUtils.equals(result.get("resultStatus"), "9000")) {
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                } else {
                    msg.what = SDK_PAY_FLAG_ERROR;
                    msg.obj = result.get("memo") + result.get("resultStatus");
                }
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void onSuccess(WXPayBean data) {
        if (null == data) {
            T.showShort(context, "支付信息异常");
            return;
        }

        // The installed-client check comes before the request is built, so nothing is sent when
        // WeChat is absent.
        if (!App.getInstance().getApi().isWXAppInstalled()) {
            T.showShort(context, "您尚未安装微信客户端");
            return;
        }
        PayReq request = new PayReq();
        request.appId = data.getAppId();
        request.partnerId = data.getPartnerId();
        request.prepayId = data.getPrepayId();
        request.packageValue = data.getPackage();
        request.nonceStr = data.getNonceStr();
        request.timeStamp = data.getTimeStamp();
        request.sign = data.getSign();
        // The result is not returned here; it comes back later as the WXPayEvent handled in
        // bindEvent.
        App.getInstance().getApi().sendReq(request);
    }

    @Override
    public void onError(String message) {
        T.showShort(context, message);
    }

    /**
     * Authorization failures open real-name verification instead of showing the message, and this
     * activity stays open underneath.
     */
    @Override
    public void onNotAuthError(String message) {
        Router.newIntent(this)
                .to(AuthRealNameActivity.class)
                .launch();
    }

    @Override
    protected void onDestroy() {
        // Runs on every exit: after a payment, on back navigation or after the bad-parameter
        // finish in initData. It opens the order center with the template's MINE_ORDERMANAGER text
        // as its title.
        if (toOrderCenter) {
            Router.newIntent(this)
                    .to(OrderCenterActivity.class)
                    .putString("title", AppTools.getTemplateBean().MINE_ORDERMANAGER)
                    .launch();
        }
        super.onDestroy();
    }
}
