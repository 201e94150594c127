/*
 * Pays for a membership level picked from a list that the caller passes as the parcelable extra
 * "levelList", otherwise following the same PayP and PayV flow as PayActivity. initData marks the
 * level at levelPosition as selected, shows its price and fills a RecyclerView. Tapping another
 * level moves the selection and updates Money and tvAmount. On pay, the first selected level
 * supplies the level number and price sent to the presenter, while Id stays an empty string.
 * Alipay outcomes return through mHandler and WeChat outcomes through a WXPayEvent, and each
 * success ends in setResult and finish.
 */
package com.raltavik.hymi.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.router.Router;

import com.alipay.sdk.app.PayTask;
import com.blankj.rxbus.RxBus;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.raltavik.baselib.T;
import com.raltavik.hymi.App;
import com.raltavik.hymi.R;
import com.raltavik.hymi.model.ALIPay;
import com.raltavik.hymi.model.HelicopterBean;
import com.raltavik.hymi.model.WXPayBean;
import com.raltavik.hymi.present.PayP;
import com.raltavik.hymi.utils.AppConstant;
import com.raltavik.hymi.utils.MyItemDecoration;
import com.raltavik.hymi.utils.StringUtil;
import com.raltavik.hymi.view.PayV;
import com.raltavik.hymi.wxapi.WXPayEvent;

import java.util.ArrayList;
import java.util.Map;

/**
 * 直升机支付页面
 */
@Deprecated
public class PayHelicopterActivity extends LoginedActivity<PayP> implements PayV {

    @BindView(R.id.rbWX)
    RadioButton rbWX;
    @BindView(R.id.rbALI)
    RadioButton rbALI;
    @BindView(R.id.btnPay)
    Button btnPay;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.toolbar_line)
    TextView toolbarLine;
    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    private boolean toOrderCenter;
    /**
     * Not assigned anywhere in this class, so every payment request carries an empty id.
     */
    private String Id = "";
    private int Type;
    private int Money;
    private int PosType;
    /**
     * Codes posted by the Alipay worker thread: 1001 for a success status, and 1002 with the error
     * text in msg.obj.
     */
    private final int SDK_PAY_FLAG = 1001;
    private final int SDK_PAY_FLAG_ERROR = 1002;


    /**
     * Bound to the thread that creates the activity, so the result toast, setResult and finish
     * happen there rather than on the Alipay worker thread.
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

    /**
     * WeChat reports completion outside this activity, so success arrives as a WXPayEvent and ends
     * the screen the same way as the Alipay success message.
     */
    @Override
    public void bindEvent() {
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
        // The level list, start position and Type come from the intent; Money does not and is
        // taken from the selected level below.
        levelList = getIntent().getParcelableArrayListExtra("levelList");
        toOrderCenter = getIntent().getBooleanExtra("toOrderCenter", true);
        levelPosition = getIntent().getIntExtra("levelPosition", 0);
        Type = getIntent().getIntExtra("Type", -1);
        PosType = getIntent().getIntExtra("PosType", 0);

        // The screen closes only when Type is -1 and the list is also null or empty; a -1 Type
        // with levels present, or a valid Type, continues.
        if (-1 == Type && (null == levelList || levelList.isEmpty())) {
            T.showShort(context, "支付参数异常");
            finish();
            return;
        }
        // Preselects levelPosition only when it is a valid index: with 3 levels and levelPosition
        // 2, 3 >= 3 holds and the third level is selected. With levelPosition 3, nothing is
        // preselected and Money stays 0 until a level is tapped.
        if (levelList.size() >= levelPosition + 1) {
            levelList.get(levelPosition).setSelect(true);
            Money = levelList.get(levelPosition).getPrice();
        }

        tvAmount.setText(StringUtil.fen2Yuan(Money));
        // Each row shows the level image, its name and a blue or gray check icon taken from
        // isSelect. The selection state lives in the beans, and notifyDataSetChanged redraws it.
        adapter = new BaseQuickAdapter<HelicopterBean.LevelDataBean, BaseViewHolder>(R.layout.item_pay) {
            @Override
            protected void convert(BaseViewHolder helper, final HelicopterBean.LevelDataBean item) {
                ImageView ivImage = helper.getView(R.id.image);
                ImageView ivLevel = helper.getView(R.id.imgSelect);
                // The background color is used both while the image loads and when loading fails.
                Glide.with(PayHelicopterActivity.this.context)
                        .load(item.getImageUrl())
                        .apply(new RequestOptions().error(R.color.bg_color).placeholder(R.color.bg_color))
                        .into(ivImage);
                helper.setText(R.id.tvLevel, item.getName());
                helper.setImageResource(R.id.imgSelect, item.isSelect() ? R.mipmap.check_blue_big : R.mipmap.check_gray_big);
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener() {
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                final HelicopterBean.LevelDataBean item = (HelicopterBean.LevelDataBean) adapter.getItem(position);
                // Tapping the level that is already selected returns early and skips the full
                // refresh.
                if (item.isSelect()) {
                    return;
                }

                // Every flag is cleared before the tapped one is set, so after a tap one level is
                // marked. onViewClicked relies on this when it takes the first selected bean.
                for (HelicopterBean.LevelDataBean bean : PayHelicopterActivity.this.adapter.getData()) {
                    bean.setSelect(false);
                }
                item.setSelect(true);
                Money = item.getPrice();
                tvAmount.setText(StringUtil.fen2Yuan(Money));
                // A full refresh is used because both the previously selected row and the tapped
                // row change their icon.
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new MyItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.divider_20, false));
        recyclerView.setAdapter(adapter);
        // The click handlers read the levels back through adapter.getData() rather than levelList.
        adapter.setList(levelList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_payhelicopter;
    }

    @Override
    public PayP newP() {
        return new PayP(this, this);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @OnClick(R.id.btnPay)
    public void onViewClicked() {
        // 0 doubles as nothing selected, so the request is refused when no bean is selected or the
        // selected bean's level is 0.
        int level = 0;
        for (HelicopterBean.LevelDataBean bean : adapter.getData()) {
            if (bean.isSelect()) {
                level = bean.getLevel();
                // Money is reloaded from the selected bean so the amount sent is the price of the
                // level being paid for.
                Money = bean.getPrice();
                break;
            }
        }

        if (level == 0) {
            T.showShort(context, "请选择升级的会员");
            return;
        }

        // The selected level, not an intent value, is passed as the level argument; if neither
        // payment option is checked, nothing is sent.
        if (rbWX.isChecked()) {
            getP().WXPay(Id, level, Type, Money, PosType);
        } else if (rbALI.isChecked()) {
            getP().AliPay(Id, level, Type, Money, PosType);
        }
    }

    //直升机等级适配管理
    private int levelPosition;
    /**
     * Holds the beans from the intent; their select flags carry the current choice for the adapter
     * and the pay button.
     */
    private ArrayList<HelicopterBean.LevelDataBean> levelList;
    private BaseQuickAdapter<HelicopterBean.LevelDataBean, BaseViewHolder> adapter;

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
                PayTask alipay = new PayTask(PayHelicopterActivity.this);
                // payV2 returns only when the Alipay flow ends, which is why this runs on its own
                // thread.
                Map<String, String> result = alipay.payV2(data.getOrderInfo(), true);
                XLog.d("支付宝支付信息回调", result.toString());

                Message msg = new Message();
                // Only a resultStatus equal to "9000" is reported as success; anything else shows
                // memo followed by the status, e.g. "abc" and "123" become "abc123".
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

        // Checked before the request is built, so nothing is sent when the WeChat client is
        // missing.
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
        // The outcome is not returned here; it comes back later as the WXPayEvent subscribed in
        // bindEvent.
        App.getInstance().getApi().sendReq(request);
    }

    @Override
    public void onError(String message) {
        T.showShort(context, message);
    }

    /**
     * Authorization failures open real-name verification instead of showing the message, leaving
     * this screen open.
     */
    @Override
    public void onNotAuthError(String message) {
        Router.newIntent(this)
                .to(AuthRealNameActivity.class)
                .launch();
    }

}
