/*
 * Shows a paged, pull-to-refresh list of orders, filtered by a state and an owner flag taken from
 * the fragment arguments. The list is loaded through OrderFP.GetList with the current page number
 * and search text. Refresh, lazy resume, a tap on the empty view, a search change and a confirmed
 * receipt all reset pageIndex to 1 before loading, while load-more increments it. onSuccess and
 * onError receive the results and reconcile pageIndex, the adapter's rows and whether load-more is
 * enabled. A row's action button either opens payment or confirms receipt, and tapping a row opens
 * the order detail screen.
 */
package com.raltavik.hymi.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.mvp.XLazyFragment;
import cn.droidlover.xdroidmvp.router.Router;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.raltavik.baselib.T;
import com.raltavik.hymi.R;
import com.raltavik.hymi.model.OrderBean;
import com.raltavik.hymi.present.OrderFP;
import com.raltavik.hymi.utils.MyItemDecoration;
import com.raltavik.hymi.utils.StringUtil;
import com.raltavik.hymi.view.OrderFV;

import java.util.ArrayList;

/**
 * 订单
 */
public class OrderFragment extends XLazyFragment<OrderFP> implements OrderFV, ISearchChange {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Row adapter for RecordsBean items; its row count also decides the fab's visibility in
     * onSuccess.
     */
    private BaseQuickAdapter<OrderBean.RecordsBean, BaseViewHolder> adapter;

    /**
     * initData replaces the -1 with the "State" argument, which defaults to 0; the value is
     * returned through the OrderFV interface.
     */
    private int State = -1;
    /**
     * When false, rows hide the action button and child clicks are ignored, so the list can only
     * be viewed.
     */
    private boolean isMine = true;

    /**
     * The 1-based page of the latest request; every GetList call passes it.
     */
    private int pageIndex = 1;

    /**
     * Search text sent with every GetList call; only onSearchChange sets it.
     */
    private String Content = "";

    @Override
    public void initData(Bundle savedInstanceState) {

        Bundle bundle = getArguments();

        State = bundle.getInt("State", 0);
        isMine = bundle.getBoolean("isMine", true);

        // Jumps to the top without animation; the no-double-click listener ignores rapid repeat
        // taps.
        fab.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                recyclerView.scrollToPosition(0);
            }
        });

        adapter = new BaseQuickAdapter<OrderBean.RecordsBean, BaseViewHolder>(R.layout.item_order) {
            @Override
            protected void convert(BaseViewHolder holder, final OrderBean.RecordsBean bean) {
                ImageView imgCover = holder.getView(R.id.imgCover);
                RequestOptions options = new RequestOptions()
                        .error(R.color.bg_color)
                        .placeholder(R.color.bg_color);
                // Glide is given the activity, so the image load follows the activity's
                // lifecycle.
                Glide.with(OrderFragment.this.context).load(bean.getImageUrl()).apply(options).into(imgCover);

                // State 0 shows the button as pay and state 2 as confirm receipt. States 1, 3, 5
                // and 6 hide it. Any other code, 4 included, falls to the default grey label.
                switch (bean.getState()) {
                    case 0:
                        holder.setText(R.id.tvState, "待付款");
                        holder.setTextColorRes(R.id.tvState, R.color.text_orange);
                        holder.setGone(R.id.tvPay, false);
                        holder.setText(R.id.tvPay, "去付款");
                        break;
                    case 1:
                        holder.setText(R.id.tvState, "待发货");
                        holder.setTextColorRes(R.id.tvState, R.color.text_orange);
                        holder.setGone(R.id.tvPay, true);
                        break;
                    case 2:
                        holder.setText(R.id.tvState, "待收货");
                        holder.setTextColorRes(R.id.tvState, R.color.text_orange);
                        holder.setGone(R.id.tvPay, false);
                        holder.setText(R.id.tvPay, "确认收货");
                        break;
                    case 3:
                        holder.setText(R.id.tvState, "已完成");
                        holder.setTextColorRes(R.id.tvState, R.color.text_orange);
                        holder.setGone(R.id.tvPay, true);
                        break;
                    case 5:
                        holder.setText(R.id.tvState, "未提货");
                        holder.setTextColorRes(R.id.tvState, R.color.text_orange);
                        holder.setGone(R.id.tvPay, true);
                        break;

                    case 6:
                        holder.setText(R.id.tvState, "售后中");
                        holder.setGone(R.id.tvPay, true);
                        holder.setTextColorRes(R.id.tvState, R.color.text_orange);
                        break;
                    default:
                        holder.setText(R.id.tvState, "已关闭");
                        holder.setTextColorRes(R.id.tvState, R.color.text_66);
                        holder.setGone(R.id.tvPay, true);
                        break;


                }

                // Runs after the switch, so for a non-owner list it overrides whatever visibility
                // the state chose.
                if (!isMine) {
                    holder.setGone(R.id.tvPay, true);
                }
                holder.setText(R.id.tvOrderNo, bean.getOrderNo());
                holder.setText(R.id.tvName, bean.getTitle());
                holder.setText(R.id.tvSummary, bean.getDesc());
                // Amounts pass through StringUtil.fen2Yuan for display, while PayActivity later
                // receives the raw TotalMoney as Money.
                holder.setText(R.id.tvPrice, StringUtil.fen2Yuan(bean.getPosPrice()));
                holder.setText(R.id.tvOrderAmount, StringUtil.fen2Yuan(bean.getTotalMoney()));
                holder.setText(R.id.tvNum, bean.getCount() + "");

            }


        };
        // Only tvPay is registered, so the child listener below fires for that button alone.
        adapter.addChildClickViewIds(R.id.tvPay);

        // 设置子View的点击事件监听
        adapter.setOnItemChildClickListener((adapter,view1,position)->{
            // Mirrors the hidden button: a non-owner list never acts, even if a click arrives.
            if (!isMine) return;
            OrderBean.RecordsBean bean = (OrderBean.RecordsBean) adapter.getItem(position);
            // State 0 opens PayActivity with the order id as a string; state 2 asks for
            // confirmation before acting.
            if (bean.getState() == 0) {//待付款
                Router.newIntent(getActivity())
                        .to(PayActivity.class)
                        .putBoolean("toOrderCenter", false)
                        .putInt("Type", 1)
                        .putString("Id", bean.getId() + "")
                        .putInt("Money",bean.getTotalMoney())
                        .launch();
            }
            else if (2 == bean.getState()) { //待收货
                final MaterialDialog dialog = new MaterialDialog(context,MaterialDialog.getDEFAULT_BEHAVIOR());
                dialog.message(0, "确认收货？", null);

                dialog.positiveButton(0, "确定", d -> {
                    // When the presenter reports success through onOrderConfirmSuccess, page 1 is
                    // reloaded, so the row shows its new state.
                    getP().ConfirmOrder(bean.getId());
                    return null;
                });
                dialog.negativeButton(0, "取消", d -> {
                    return null;
                });
                dialog.show();
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // Passes isMine and the row's int id as OrderId to the detail screen.
                Router.newIntent(getActivity())
                        .to(OrderDetailActivity.class)
                        .putBoolean("isMine", isMine)
                        .putInt("OrderId", ((OrderBean.RecordsBean) baseQuickAdapter.getItem(i)).getId())
                        .launch();
            }
        });

        // Inflated without a parent; tapping it retries page 1 with the current search text.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        emptyView.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                pageIndex = 1;
                getP().GetList(pageIndex, Content);
            }
        });
        adapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new MyItemDecoration(context, RecyclerView.VERTICAL, R.drawable.divider_20, false));
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Because && binds tighter than ||, any downward scroll hides the button, while an
                // upward scroll hides it only if it is shown.
                if (dy > 0 || dy < 0 && fab.isShown()) {
                    fab.hide();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The button comes back once scrolling stops, so it stays hidden only while the
                // list moves.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    fab.show();
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });


        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request; onSuccess or onError steps it back if this page
                // comes back null or fails.
                pageIndex++;
                getP().GetList(pageIndex, Content);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Re-enabled because an earlier last page may have turned load-more off; onSuccess
                // then sets the final value.
                smartRefreshLayout.setEnableLoadMore(true);
                pageIndex = 1;
                getP().GetList(pageIndex, Content);
            }
        });

        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        // Load-more starts off and is turned on only once onSuccess sees that more records remain.
        smartRefreshLayout.setEnableLoadMore(false);

    }


    @Override
    public OrderFP newP() {
        return new OrderFP(this, context);
    }

    @Override
    public boolean isMine() {
        return isMine;
    }

    @Override
    public int getState() {
        return State;
    }

    @Override
    protected void onResumeLazy() {
        // Loads page 1 every time the lazily created fragment resumes, so the list is refreshed on
        // each return to it.
        super.onResumeLazy();
        pageIndex = 1;
        getP().GetList(pageIndex, Content);
    }

    @Override
    public void onSuccess(OrderBean data) {
        // Both finish calls run on every result, since the request may have come from refresh,
        // from load-more or from neither.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        if (data != null) {
            // Page 1 replaces the list; later pages append to it.
            if (pageIndex == 1) {
                adapter.setList(data.getRecords());
            } else {
                adapter.addData(data.getRecords());
            }
            // Assumes 20 records per page. With pageIndex 2 and totalCount 35, 40 >= 35 disables
            // load-more; with totalCount 45 it stays on.
            if (pageIndex * 20 >= data.getTotalCount())
                smartRefreshLayout.setEnableLoadMore(false);
            else
                smartRefreshLayout.setEnableLoadMore(true);
        } else if (pageIndex > 1) {
            // A null later page keeps the shown list and ends load-more.
            pageIndex--;
            smartRefreshLayout.setEnableLoadMore(false);
        } else {
            // A null first page clears the list, so the empty view shows.
            adapter.setList(new ArrayList<>());
        }

        // Hidden when there are no rows, since scrolling to the top has no use then.
        fab.setVisibility(adapter.getData().size() <= 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onOrderConfirmSuccess(String data) {
        pageIndex = 1;
        getP().GetList(pageIndex, Content);
    }

    @Override
    public void onError(String msg) {
        // Only a failed load-more rolls the page back. For example, page 3 failing while Loading
        // returns pageIndex to 2, so the next pull requests page 3 again; a failed refresh stays
        // on page 1.
        if (smartRefreshLayout.getState() == RefreshState.Loading && pageIndex > 1) {
            pageIndex--;
        }
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        T.showShort(context, msg);
    }

    @Override
    public void onSearchChange(String search) {
        // A new search restarts at page 1, so the next onSuccess replaces the list instead of
        // appending.
        Content = search;
        pageIndex = 1;
        getP().GetList(pageIndex, Content);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_orderlist;
    }
}
