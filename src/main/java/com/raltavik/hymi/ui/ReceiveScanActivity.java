/*
 * Runs a scan-to-collect screen. On every resume it loads the receiving channel through the
 * presenter, then fills a strip of support logos and a list of usable pay methods, and the user
 * types an amount on a custom money keyboard. Confirming the amount, by the keyboard's done key or
 * by tapping a pay method, checks the channel state and trade limits, asks for the camera
 * permission and opens a scanner for a result. The scanned code, the amount from yuan2fen and the
 * chosen pay way go to the presenter. A pending result starts a one-second polling timer that
 * stops after MAXQUERYTIME ticks or on a settled state, and closing the screen once an order id is
 * set opens that order's trade detail.
 */
package com.raltavik.hymi.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.PermissionKit;
import cn.droidlover.xdroidmvp.router.Router;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.king.zxing.CaptureActivity;
import com.raltavik.baselib.T;
import com.raltavik.hymi.R;
import com.raltavik.hymi.model.ReceiveScanChannelBean;
import com.raltavik.hymi.model.ReceiveScanPayBean;
import com.raltavik.hymi.net.ProgressDialog;
import com.raltavik.hymi.present.ReceiveScanP;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.MyItemDecoration;
import com.raltavik.hymi.utils.RxTimerUtil;
import com.raltavik.hymi.utils.StringUtil;
import com.raltavik.hymi.utils.keyboard.KeyboardInputDoneListener;
import com.raltavik.hymi.utils.keyboard.KeyboardUtil;
import com.raltavik.hymi.utils.keyboard.MyKeyBoardView;
import com.raltavik.hymi.utils.keyboard.Params;
import com.raltavik.hymi.view.ReceiveScanV;

import java.util.ArrayList;
import java.util.List;

/**
 * 收款-扫码 页面
 */
public class ReceiveScanActivity extends LoginedActivity<ReceiveScanP> implements ReceiveScanV, KeyboardInputDoneListener, RxTimerUtil.IRxNext {
    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.toolbar_line)
    TextView toolbarLine;
    @BindView(R.id.channelLogo)
    ImageView channelLogo;
    /**
     * Shows the formatted amount with a leading ￥. onDone and onActivityResult read it back and
     * strip the first character, so the text must always begin with exactly one symbol.
     */
    @BindView(R.id.etMoney)
    EditText etMoney;
    @BindView(R.id.tvChoice)
    TextView tvChoice;
    @BindView(R.id.tvChannelName)
    TextView tvChannelName;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.recycler_view_usage)
    RecyclerView recyclerViewUsage;
    @BindView(R.id.keyboardView)
    MyKeyBoardView keyboardView;
    @BindView(R.id.tvChangeBankCard)
    TextView tvChangeBankCard;

    /**
     * adapter lists every channel photo in a horizontal strip. adapterUsage lists only the photos
     * marked used, and tapping one sets PayWay and submits.
     */
    private BaseQuickAdapter<ReceiveScanChannelBean.PhotoBean, BaseViewHolder> adapter,adapterUsage;
    /**
     * Raw typed digits with at most one dot and no ￥ prefix; etMoney shows the formatted form of
     * this buffer.
     */
    private String inputAmount="";
    private ReceiveScanChannelBean channelBean;
    /**
     * Pay way sent with the scanned code. It stays 0 unless a usage item was tapped, because the
     * keyboard's done key does not set it.
     */
    private int PayWay;
    /**
     * Cap on polling ticks. It is 10 until a channel response replaces it with the channel's query
     * time.
     */
    private int MAXQUERYTIME=10;
    /**
     * Set once a polled order leaves state 3, so later responses from the still-running timer do
     * not call finish again.
     */
    private boolean isQueryConfirm;
    /**
     * Id from the payment response. Any value above 0 makes onDestroy open the trade detail.
     */
    private int orderId;
    /**
     * Pixel height available to the usage list, and the height each row gets when one to four rows
     * exist. It is reset to 0 when that override does not apply.
     */
    private int PayWayTotalHeight=0,PayWayHeight=0;

    @Override
    public ReceiveScanP newP() {
        return new ReceiveScanP(this, this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle("收款");
        toolbarTitleView.setRightText(AppTools.getTemplateBean().CAT_RATE_TITLE+"");
        toolbarTitleView.setRightTextVisibility(true);
        // Until the channel is loaded, the rate button only retries the load. After that it opens
        // the channel's rate URL with the rate title.
        toolbarTitleView.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null==channelBean){
                    getP().GetChannelInfo();
                }else {
                    AppTools.startH5Activity(context, channelBean.getRateUrl(), AppTools.getTemplateBean().CAT_RATE_TITLE+"");
                }
            }
        });

        // 210dp converted to pixels for this screen. onChannelInfoSuccess splits this value among
        // the usage rows.
        PayWayTotalHeight=DensityUtils.dip2px(context,210);

        // This activity is passed as the keyboard listener, so key presses come back through
        // onInput, onDelete and onDone.
        new KeyboardUtil(this, keyboardView, etMoney, this, Params.KeyboardType.Money, true);
        keyboardView.setCustom(true);
        adapter=new BaseQuickAdapter<ReceiveScanChannelBean.PhotoBean, BaseViewHolder>(R.layout.item_receivescan_support) {
            @Override
            protected void convert(BaseViewHolder helper, final ReceiveScanChannelBean.PhotoBean item) {
                ImageView imgLogo=helper.getView(R.id.imgLogo);
                Glide.with(context).load(item.getPhotoPath())
                        .apply(new RequestOptions().error(R.color.bg_color)
                        .placeholder(R.color.bg_color))
                        .into(imgLogo);
                helper.setText(R.id.tvName,item.getName());
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);

        adapterUsage=new BaseQuickAdapter<ReceiveScanChannelBean.PhotoBean, BaseViewHolder>(R.layout.item_receivescan_usage) {
            @Override
            protected void convert(BaseViewHolder helper, final ReceiveScanChannelBean.PhotoBean item) {
                // Rows are stretched to PayWayHeight only when four or fewer pay methods exist.
                // With more, rows keep their layout height.
                if(adapterUsage.getData().size()<=4) {
                    helper.itemView.getLayoutParams().height=PayWayHeight;
                }

                ImageView imgLogo=helper.getView(R.id.imgLogo);
                Glide.with(context).load(item.getPhotoPath())
                        .apply(new RequestOptions().error(R.color.bg_color)
                        .placeholder(R.color.bg_color))
                        .into(imgLogo);

                helper.setText(R.id.tvName,item.getName());
            }
        };
        recyclerViewUsage.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerViewUsage.addItemDecoration(new MyItemDecoration(context,LinearLayoutManager.VERTICAL,R.drawable.divider_gray66,false));
        recyclerViewUsage.setAdapter(adapterUsage);
        // Picking a pay method records its pay way, then runs the same validation and scan path as
        // the done key. onDone ignores its empty argument.
        adapterUsage.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ReceiveScanChannelBean.PhotoBean item= (ReceiveScanChannelBean.PhotoBean) adapter.getItem(position);
                PayWay=item.getPayWay();
                onDone("");
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_receivescan;
    }

    @Override
    public void onChannelInfoSuccess(ReceiveScanChannelBean data) {
        if(null!=data) {
            // Each load replaces the kept channel, so onDone checks the state and limits shown.
            channelBean =data;
            // doNext uses this value to cap how many times a pending order is queried.
            MAXQUERYTIME=channelBean.getQueryTime();
            Glide.with(context).load(data.getIcon())
                    .apply(new RequestOptions().error(R.color.bg_color)
                    .placeholder(R.color.bg_color))
                    .into(channelLogo);
            adapter.setList(data.getPhotos());
            if(data.getPhotos()!=null) {
                // Only photos flagged used become pay-method rows. The strip above shows all of
                // them.
                List<ReceiveScanChannelBean.PhotoBean> aa = new ArrayList<>();
                for (ReceiveScanChannelBean.PhotoBean p : data.getPhotos()) {
                    if (p.isUsed()) {
                        aa.add(p);
                    }
                }
                adapterUsage.setList(aa);

                // Example: if 210dp is 630px and three methods are used, each row gets (630 - 3 -
                // 1) / 3 = 208px. Zero methods, or more than four, reset the height to 0.
                if (aa.size() > 0 && aa.size() <= 4) {
                    PayWayHeight = (PayWayTotalHeight - aa.size() - 1) / aa.size();
                }else {
                    PayWayHeight=0;
                }
            }

            // String.format with %s writes "null" for a missing description instead of throwing.
            String aa = String.format("%s", data.getDesc());
            tvChoice.setText(aa);
            tvChannelName.setText(data.getName());
            toolbarTitleView.setTitle(data.getName());
            // The change-card link shows only for state 2, the same state onDone requires before
            // scanning.
            tvChangeBankCard.setVisibility(2!=data.getState()?View.GONE:View.VISIBLE);
        }else {
            // A null response closes the screen, just as onChannelInfoError does.
            T.showShort(context,"数据异常，请稍候重试");
            finish();
        }
    }

    @Override
    public void onPaySuccess(ReceiveScanPayBean data) {
       // The order id is stored before branching, so onDestroy can route to the detail whether or
       // not polling starts.
       orderId=data.getOrderId();
        if(3==data.getState()) {
            //结果待确认时，定时查询订单结果
            ProgressDialog.show(context,false,"结果查询中..");
            // Ticks every 1000 ms into doNext until onDestroy cancels the timer.
            RxTimerUtil.intervalNow(1000, this);
        }else {
            finish();
        }
    }

    @Override
    public void onQueryOrderSuccess(ReceiveScanPayBean data) {
        if(isQueryConfirm) {
            return;
        }
        // Any state other than 3 settles the order. finish leads to onDestroy, which opens the
        // trade detail.
        if(3!=data.getState()) {
            isQueryConfirm=true;
            finish();
        }
    }

    @Override
    public void onChannelInfoError(String msg) {
        T.showShort(context,msg);
        finish();
    }

    @Override
    public void onError(String msg) {
        T.showShort(context,msg);
    }

    @Override
    public void onDone(String data) {
        // With no channel loaded, the press only reloads it, and the user has to confirm again
        // afterwards.
        if(null == channelBean){
            getP().GetChannelInfo();
            return;
        }
        // Only channel state 2 may collect. Any other state sends the user to
        // ReceiveScanComplementActivity, and onResume reloads the channel when they return.
        if(2 != channelBean.getState()){
            T.showShort(context,"请先通过审核");
            Router.newIntent(context).to(ReceiveScanComplementActivity.class).launch();
            return;
        }

        // substring(1) drops the ￥ prefix. A trailing dot, as in "12.", is removed so that "12" is
        // parsed.
        String stramount = etMoney.getText().toString().substring(1);
        if(stramount.endsWith(".")){
            stramount = stramount.substring(0,stramount.length()-1);
        }

        Boolean isNum = StringUtil.isDoubleNumber(stramount);
        if(!isNum) {
            T.showShort(context,"金额格式错误");
            return;
        }
        // Max is checked first, then min, then a non-positive amount. So with a minimum above 0,
        // an amount of 0 reports the minimum message.
        int amount=StringUtil.yuan2fen(stramount);
        if(amount > channelBean.getMaxTradeAmount()){
            T.showShort(context,"收款金额不可大于"+StringUtil.fen2Yuan(channelBean.getMaxTradeAmount()));
        }
        else if(amount < channelBean.getMinTradeAmount()){
            T.showShort(context,"收款金额不可小于"+StringUtil.fen2Yuan(channelBean.getMinTradeAmount()));
        }
        else if(amount <=0){
            T.showShort(context,"请输入收款金额");
        }
        else {
            getRxPermissions(PermissionKit.UsageType.CAMERA).
                    permission(Manifest.permission.CAMERA).
                    request(new OnPermissionCallback() {
                        @SuppressLint("CheckResult")
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // The scanner opens only when every requested permission is granted.
                            // It is started with the single-scan flag and REQUEST_CODE_SCAN so its
                            // result reaches onActivityResult.
                            if (all) {
                                ActivityOptionsCompat options =
                                        ActivityOptionsCompat.makeCustomAnimation(ReceiveScanActivity.this, R.anim.flash_in, R.anim.flash_out);
                                Intent intent = new Intent(ReceiveScanActivity.this, CaptureActivity.class);
                                intent.putExtra(KEY_TITLE, "扫码");
                                intent.putExtra(KEY_IS_CONTINUOUS, false);
                                ActivityCompat.startActivityForResult(ReceiveScanActivity.this, intent, REQUEST_CODE_SCAN, options.toBundle());
                            } else {
                                T.showShort(context, "部分授权");
                            }
                        }

                        @SuppressLint("CheckResult")
                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            String err = "授权拒绝";
                            if (never) {
                                // When the user chose never to be asked again, the system
                                // permission page is opened so they can grant the permission by
                                // hand.
                                XXPermissions.startPermissionActivity(context, permissions);
                                err = err + "，请手动开启权限";
                            }
                            T.showShort(context, err);
                        }
                    });

        }
    }

    /**
     * 二维码的扫描请求码
     */
    public static final int REQUEST_CODE_SCAN = 1;
    /**
     * 二维码从相册获取
     */
    public static final int REQUEST_CODE_PHOTO = 0x0002;

    /**
     * 扫码页面标题
     */
    public static final String KEY_TITLE = "key_title";
    /**
     * 是否连续扫码
     */
    public static final String KEY_IS_CONTINUOUS = "key_continuous_scan";

    @Override
    public void onInput(String string) {
        // Each key is appended, then undone if a rule below is broken. len is the appended length,
        // so the undo removes exactly that key.
        inputAmount += string;
        int len=string.length();
        // A lone dot becomes "0." so the value never starts with a dot.
        if(inputAmount.equals(".")) inputAmount="0.";
        //小数点最多输入一个
        if (inputAmount.indexOf(".")>0 && StringUtil.appearNumber(inputAmount, ".") > 1) {
            // Example: "12.3" plus "." gives "12.3.", which has two dots, so it is cut at the last
            // dot back to "12.3".
            inputAmount = inputAmount.substring(0, inputAmount.lastIndexOf("."));
        }
        //小数点后最多输入两位
        if (inputAmount.indexOf(".")>0 && (!inputAmount.endsWith(".")) && (inputAmount.split("\\.")[1].length() >2)) {
            // Example: "12.34" plus "5" gives "12.345". Three digits follow the dot, so the 5 is
            // dropped.
            inputAmount = inputAmount.substring(0, inputAmount.length() - len);
        }
        //金额最大范围
        if (inputAmount.indexOf(".")<=0 && (inputAmount.length() > (getResources().getInteger(R.integer.moneymaxlen)-4))) {
            inputAmount = inputAmount.substring(0, inputAmount.length() - len);
        }
        //收款金额格式化
        etMoney.setText("￥"+ StringUtil.setMoney(inputAmount));
    }

    @Override
    public void onDelete() {
        // Deleting a trailing dot also removes the digit before it, so "12." becomes "1".
        if (!inputAmount.equals("")) {
            if (inputAmount.endsWith("."))
                inputAmount = inputAmount.substring(0, inputAmount.length() - 2);
            else
                inputAmount = inputAmount.substring(0, inputAmount.length() - 1);
            try {
                etMoney.setText("￥"+ StringUtil.setMoney(inputAmount));
                double ss=Double.parseDouble(StringUtil.setMoney(inputAmount));
                // A value that formats to zero resets to an empty amount. Any formatting or
                // parsing exception resets the same way.
                if(ss==0.0){
                    resetChoice();
                }
            } catch (Exception e) {
                e.printStackTrace();
                etMoney.setText("￥0.00");
                inputAmount="";
            }
        }
    }

    /**
     * Shows zero and clears the buffer, so the next key starts a new amount.
     */
    private void resetChoice() {
        etMoney.setText("￥0.00");
        inputAmount="";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with data from REQUEST_CODE_SCAN is handled. Cancelled or other
        // results are ignored.
        if (resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            if (requestCode == REQUEST_CODE_SCAN) {
                /*
                  处理扫描结果
                 */
                String result = data.getStringExtra("SCAN_RESULT");
                if(!TextUtils.isEmpty(result)){
                    // Re-reads the amount from etMoney the same way onDone does. The pay way is
                    // the one last tapped, or 0.
                    String stramount = etMoney.getText().toString().substring(1);
                    if(stramount.endsWith(".")){
                        stramount = stramount.substring(0,stramount.length()-1);
                    }
                    Boolean isNum = StringUtil.isDoubleNumber(stramount);
                    if(!isNum) {
                        T.showShort(context,"金额格式错误");
                        return;
                    }
                    int amount=StringUtil.yuan2fen(stramount);
                    getP().BarCodePayment(amount,result,PayWay);
                }else{
                    T.showShort(context,"扫码失败");
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the channel on every resume, so state or card changes made on screens launched
        // from here show up on return.
        getP().GetChannelInfo();
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Stops polling so doNext cannot query after the screen is gone.
        RxTimerUtil.cancelNow();
        // A positive order id means a payment response arrived, so the progress dialog is closed
        // and that order's detail opens.
        if(0<orderId) {
            ProgressDialog.cancel();
            Router.newIntent(this).putInt("orderId", orderId).putBoolean("isOnLineOrder", true).to(TradeDetailActivity.class).launch();
        }
    }

    @Override
    public void doNext(long number) {
        // Tick numbers below MAXQUERYTIME each query the order. The first tick to reach it closes
        // the screen without a settled state, and onDestroy still opens the detail.
        if(number>=MAXQUERYTIME){
            finish();
            return;
        }
        getP().QueryOrder(orderId);
    }

    /**
     * Opens the change-card screen. The link is visible only when the channel state is 2.
     */
    @OnClick(R.id.tvChangeBankCard)
    public void onViewClicked() {
        Router.newIntent(this).to(ReceiveScanChangeBankActivity.class).launch();
    }
}
