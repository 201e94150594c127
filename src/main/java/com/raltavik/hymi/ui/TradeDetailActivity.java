/*
 * Shows one order's detail rows and keeps requesting them from the server. initData reads the
 * order id and online flag from the intent, sets up the list and pull-to-refresh, and calls
 * RxTimerUtil.intervalNow with 3000 and itself as the callback. Each doNext tick requests the
 * detail again. Each onSuccess rebuilds the rows for the order kind and stops the timer once the
 * state contains 成功 or 失败. When a QR code is present, it also adds a footer with a QR image that
 * the user can save a limited number of times. Polling also stops once the tick number reaches 10,
 * or when the screen is destroyed.
 */
package com.raltavik.hymi.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.kit.PermissionKit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.raltavik.baselib.T;
import com.raltavik.hymi.R;
import com.raltavik.hymi.model.OrderItemBean;
import com.raltavik.hymi.model.PayOrderDetailBean;
import com.raltavik.hymi.present.TradeDetailP;
import com.raltavik.hymi.utils.BitmapUtils;
import com.raltavik.hymi.utils.MyItemDecoration;
import com.raltavik.hymi.utils.RxTimerUtil;
import com.raltavik.hymi.utils.StringUtil;
import com.raltavik.hymi.view.TradeDetailV;

import java.util.ArrayList;
import java.util.List;

public class TradeDetailActivity extends LoginedActivity<TradeDetailP> implements TradeDetailV, RxTimerUtil.IRxNext {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout homeSmartRefreshLayout;

    /**
     * Rows are OrderItemBean title and content pairs, and titles are parsed as HTML so a title can
     * carry markup.
     */
    private BaseQuickAdapter<OrderItemBean, BaseViewHolder> adapter;
    //是否是线上订单
    private boolean isOnLineOrder;
    //订单Id
    private int orderId;
    //存储次数阈值
    private int saveCount = 3;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Defaults to the online kind when the extra is absent. The flag picks the title, the
        // detail request and which rows onSuccess builds.
        isOnLineOrder = getIntent().getBooleanExtra("isOnLineOrder", true);
        toolbarTitleView.setTitle(isOnLineOrder ? "收款记录详情" : "到账记录详情");
        // Defaults to 0 when absent, and is passed unchanged to every detail request.
        orderId = getIntent().getIntExtra("orderId", 0);
        adapter = new BaseQuickAdapter<OrderItemBean, BaseViewHolder>(R.layout.item_orderdetail) {
            @Override
            protected void convert(BaseViewHolder helper, final OrderItemBean item) {
                // Html.fromHtml lets the font markup that onSuccess adds to the fee title render
                // as small red text.
                helper.setText(R.id.tvTitle, Html.fromHtml(item.getTitle()));
                helper.setText(R.id.tvContent, item.getContent());
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new MyItemDecoration(context, 1, R.drawable.divider_20, true));
        recyclerView.setAdapter(adapter);

        // Only pull-to-refresh is used; load-more is disabled below, so onLoadMore stays empty.
        homeSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A manual refresh sends the same request as a timer tick.
                getP().getDetail(orderId, isOnLineOrder);
            }
        });
        homeSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        homeSmartRefreshLayout.setEnableRefresh(true);
        homeSmartRefreshLayout.setEnableLoadMore(false);

        // Each tick delivered to doNext requests the detail again.
        RxTimerUtil.intervalNow(3000, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tradedetail;
    }

    @Override
    public TradeDetailP newP() {
        return new TradeDetailP();
    }

    @Override
    public void onSuccess(PayOrderDetailBean detailBean) {
        // Ends the refresh spinner whether or not the data is usable.
        homeSmartRefreshLayout.finishRefresh();
        // A null body is treated as bad data: a toast is shown and the screen closes.
        if (detailBean == null) {
            T.showShort(context, "数据异常");
            finish();
            return;
        }
        List<OrderItemBean> orderItemBeans = new ArrayList<>();
        // The two order kinds show different rows. The amount always comes first, passed through
        // StringUtil.fen2Yuan with a 元 suffix, and every other row appears only when its field is
        // non-empty.
        if (isOnLineOrder) {
            orderItemBeans.add(new OrderItemBean("交易金额：", StringUtil.fen2Yuan(detailBean.getAmount()) + "元"));
            if (!TextUtils.isEmpty(detailBean.getTransFee())) {
                String title = "交易手续费：";
                // Non-empty attach text is placed in a small red font tag before a line break, so
                // the fee row shows the attach text on one line and 交易手续费： on the next.
                if (!TextUtils.isEmpty(detailBean.getAttach())) {
                    title = " <font size='20px' color='#ea2226'><small>" + detailBean.getAttach() + "</small></font><br> " + title;
                }
                orderItemBeans.add(new OrderItemBean(title, detailBean.getTransFee() + "元"));
            }
            // The card number is passed through StringUtil.hideMiddleString before it is
            // displayed.
            if (!TextUtils.isEmpty(detailBean.getAccountNo()))
                orderItemBeans.add(new OrderItemBean("付款卡号：", StringUtil.hideMiddleString(detailBean.getAccountNo())));
            if (!TextUtils.isEmpty(detailBean.getPayWay()))
                orderItemBeans.add(new OrderItemBean("交易类型：", detailBean.getPayWay()));
            if (!TextUtils.isEmpty(detailBean.getOrderNo()))
                orderItemBeans.add(new OrderItemBean("系统订单号：", detailBean.getOrderNo()));
            if (!TextUtils.isEmpty(detailBean.getTradeTime()))
                orderItemBeans.add(new OrderItemBean("交易时间：", detailBean.getTradeTime()));
            if (!TextUtils.isEmpty(detailBean.getSettleType()))
                orderItemBeans.add(new OrderItemBean("结算类型：", detailBean.getSettleType()));
            if (!TextUtils.isEmpty(detailBean.getState()))
                orderItemBeans.add(new OrderItemBean("交易状态：", detailBean.getState()));
            if (!TextUtils.isEmpty(detailBean.getMsg()))
                orderItemBeans.add(new OrderItemBean("交易备注：", detailBean.getMsg()));
        } else {

            orderItemBeans.add(new OrderItemBean("交易金额：", StringUtil.fen2Yuan(detailBean.getAmount()) + "元"));
            if (!TextUtils.isEmpty(detailBean.getTransFee()))
                orderItemBeans.add(new OrderItemBean("交易手续费：", detailBean.getTransFee() + "元"));
            if (!TextUtils.isEmpty(detailBean.getTransType()))
                orderItemBeans.add(new OrderItemBean("支付方式：", detailBean.getTransType()));
            if (!TextUtils.isEmpty(detailBean.getCardType()))
                orderItemBeans.add(new OrderItemBean("卡类型：", detailBean.getCardType()));
            if (!TextUtils.isEmpty(detailBean.getSettleType()))
                orderItemBeans.add(new OrderItemBean("结算类型：", detailBean.getSettleType()));
            if (!TextUtils.isEmpty(detailBean.getOrderNo()))
                orderItemBeans.add(new OrderItemBean("系统订单号：", detailBean.getOrderNo()));
            if (!TextUtils.isEmpty(detailBean.getTradeTime()))
                orderItemBeans.add(new OrderItemBean("交易时间：", detailBean.getTradeTime()));
            if (!TextUtils.isEmpty(detailBean.getTerminalType()))
                orderItemBeans.add(new OrderItemBean("POS品牌：", detailBean.getTerminalType()));
            if (!TextUtils.isEmpty(detailBean.getState()))
                orderItemBeans.add(new OrderItemBean("交易状态：", detailBean.getState()));
        }
        // A state containing 成功 or 失败 stops the timer. Any other state, or an empty one, keeps it
        // running until doNext's limit.
        if (!TextUtils.isEmpty(detailBean.getState()) && (detailBean.getState().contains("成功") || detailBean.getState().contains("失败")))
            RxTimerUtil.cancelNow();
        // The footer with the QR image is added only when the detail carries a non-empty qrcode
        // value.
        if (!TextUtils.isEmpty(detailBean.getQrcode())) {
            View rootView = LayoutInflater.from(context).inflate(R.layout.foot_tradedetail, null, false);
            ImageView imageView = rootView.findViewById(R.id.imgQRCode);
            rootView.setOnClickListener(new BGAOnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // saveCount starts at 3 and drops by one per successful save. Saves are
                    // allowed at 3, 2, 1 and 0, so they stop after the fourth success, when it
                    // reaches -1.
                    if (saveCount < 0)
                        return;
                    // Saving needs READ_MEDIA_IMAGES; the callbacks below handle grant and denial.
                    getRxPermissions(PermissionKit.UsageType.IMG_SAVE)
                            .permission("android.permission.READ_MEDIA_IMAGES")
                            .request(new OnPermissionCallback() {

                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    // A partial grant only shows a toast and saves nothing.
                                    if (!all) {
                                        T.showShort(context, "部分授权");
                                        return;
                                    }
                                    try {
                                        // Reads the bitmap back from the ImageView, so a save
                                        // works only after Glide has set it. A null or non-bitmap
                                        // drawable throws and is caught below, leaving saveCount
                                        // unchanged; a false return also leaves it unchanged.
                                        if (BitmapUtils.saveToDCIM(((BitmapDrawable) imageView.getDrawable()).getBitmap(), "xiaochengxu", context))
                                            saveCount--;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    String message = "授权拒绝";
                                    // When never is true, the app's permission settings screen is
                                    // opened and the toast asks the user to enable the permission
                                    // by hand.
                                    if (never) {
                                        XXPermissions.startPermissionActivity(context, permissions);
                                        message += "，请手动开启权限";
                                    }
                                    T.showShort(context, message);
                                }
                            });
                }
            });
            // The footer is attached before the image loads, and Glide fills it asynchronously.
            adapter.setFooterView(rootView);
            Glide.with(context)
                    .asBitmap()
                    .load(detailBean.getQrcode())
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // setImageBitmap wraps the bitmap in a BitmapDrawable, which the save
                            // handler casts back.
                            imageView.setImageBitmap(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        }
        // Replaces all rows with the newly built list on each successful response.
        adapter.setList(orderItemBeans);
    }

    @Override
    public void onError(String error) {
        // An error ends the spinner and shows the message, but leaves the timer running.
        homeSmartRefreshLayout.finishRefresh();
        T.showShort(context, error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the timer so no later tick calls the presenter after the screen is gone.
        RxTimerUtil.cancelNow();
    }

    @Override
    public void doNext(long number) {
        // A tick number of 10 or above stops polling without a request; each earlier tick fetches
        // the detail again.
        if (number >= 10) {
            RxTimerUtil.cancelNow();
            return;
        }
        getP().getDetail(orderId, isOnLineOrder);
    }
}
