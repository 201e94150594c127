/*
 * Paged order list, filtered by the "State" and "isMine" arguments and by search text, loaded
 * lazily when the fragment becomes visible. The OrderFP presenter fetches pages through
 * GetList(pageIndex, Content) and reports back through onSuccess or onError, which replace or
 * append rows and turn load-more on or off. pageIndex is shared by refresh, load-more, search,
 * empty-view taps, resume and order confirmation; every one except load-more resets it to 1 before
 * calling GetList. Tapping a row opens OrderDetailActivity, and the floating button scrolls to the
 * top and hides during scrolling.
 */
package com.raltavik.hymi.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.mvp.XLazyFragment;
import cn.droidlover.xdroidmvp.router.Router;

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

public class OrderAgentFragment extends XLazyFragment<OrderFP> implements OrderFV, ISearchChange {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    private BaseQuickAdapter<OrderBean.RecordsBean, BaseViewHolder> adapter;
    /**
     * Order state filter; -1 until initData reads the argument, which defaults to 0. The presenter
     * reads it through getState.
     */
    private int State = -1;
    private boolean isMine = true;
    /**
     * One-based page number of the last page requested.
     */
    private int pageIndex = 1;
    /**
     * Current search text, sent with every page request.
     */
    private String Content = "";

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // getArguments must be non-null, so the fragment has to be created with an argument
        // bundle.
        State = getArguments().getInt("State", 0);
        isMine = getArguments().getBoolean("isMine", true);
        fab.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                recyclerView.scrollToPosition(0);
            }
        });
        adapter = new BaseQuickAdapter<OrderBean.RecordsBean, BaseViewHolder>(R.layout.item_orderagent) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void convert(@NonNull BaseViewHolder helper, final OrderBean.RecordsBean item) {
                ImageView imgCover = helper.getView(R.id.imgCover);
                Glide.with(context).load(item.getImageUrl()).apply(new RequestOptions().error(R.color.bg_color).placeholder(R.color.bg_color)).into(imgCover);

                // Codes 0–3, 5 and 6 get their labels in orange. Code 4 and any other value fall
                // to the default "已关闭" label in the grey text_66 colour.
                switch (item.getState()) {
                    case 0:
                        helper.setText(R.id.tvState, "待付款");
                        helper.setTextColorRes(R.id.tvState, R.color.text_orange);
                        break;
                    case 1:
                        helper.setText(R.id.tvState, "待发货");
                        helper.setTextColorRes(R.id.tvState, R.color.text_orange);
                        break;
                    case 2:
                        helper.setText(R.id.tvState, "待收货");
                        helper.setTextColorRes(R.id.tvState, R.color.text_orange);
                        break;
                    case 3:
                        helper.setText(R.id.tvState, "已完成");
                        helper.setTextColorRes(R.id.tvState, R.color.text_orange);
                        break;
                    case 5:
                        helper.setText(R.id.tvState, "未提货");
                        helper.setTextColorRes(R.id.tvState, R.color.text_orange);
                        break;
                    case 6:
                        helper.setText(R.id.tvState, "售后中");
                        helper.setTextColorRes(R.id.tvState, R.color.text_orange);
                        break;
                    default:
                        helper.setText(R.id.tvState, "已关闭");
                        helper.setTextColorRes(R.id.tvState, R.color.text_66);
                        break;
                }
                if(isMine){
                    helper.setText(R.id.tvOrderNo, item.getOrderNo());
                }else{
                    helper.setText(R.id.tvOrderNo, item.getOrderNo());
                }
                helper.setText(R.id.tvName, item.getTitle());
                helper.setText(R.id.tvSummary, item.getDesc());
                helper.setText(R.id.tvPrice, StringUtil.fen2Yuan(item.getPosPrice()));
                helper.setText(R.id.tvOrderAmount, StringUtil.fen2Yuan(item.getTotalMoney()));
                // Adding "" passes a String; a bare int would pick the resource-id overload of
                // setText.
                helper.setText(R.id.tvNum, item.getCount() + "");
                helper.setText(R.id.tvAgentName, item.getUserName());
                helper.setText(R.id.tvAgentPhone, item.getUserPhone());
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                OrderBean.RecordsBean dataBean = (OrderBean.RecordsBean) adapter.getItem(position);
                // The detail screen gets the same isMine flag and the row's order id.
                Router.newIntent(getActivity()).to(OrderDetailActivity.class).putBoolean("isMine", isMine).putInt("OrderId", dataBean.getId()).launch();
            }
        });
        // Tapping the empty view retries from page 1 with the current search text.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        emptyView.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                pageIndex = 1;
                getP().GetList(pageIndex,Content);
            }
        });
        adapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new MyItemDecoration(context, LinearLayout.VERTICAL, R.drawable.divider_20, false));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // && binds tighter than ||, so this is dy > 0 || (dy < 0 && fab.isShown()). Any
                // downward scroll hides the button; an upward scroll hides it only while it is
                // showing.
                if (dy > 0 || dy < 0 && fab.isShown())
                    fab.hide();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The button comes back whenever scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE)
                    fab.show();
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex += 1;
                getP().GetList(pageIndex,Content);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Re-enables load-more, since a previous last page or a null page may have turned
                // it off.
                smartRefreshLayout.setEnableLoadMore(true);
                pageIndex = 1;
                getP().GetList(pageIndex,Content);
            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        // Load-more stays off until onSuccess sees that more rows exist than page 1 holds.
        smartRefreshLayout.setEnableLoadMore(false);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_orderlist;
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
    public void onSuccess(OrderBean data) {
        // Both are finished because a response may belong to either a refresh or a load-more.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        if (data != null) {
            // Page 1 replaces the rows, which covers refresh, search and resume; later pages
            // append.
            if (pageIndex == 1)//初次加载数据
            {
                adapter.setList(data.getRecords());
            } else {
                adapter.addData(data.getRecords());
            }
            // Assumes 20 rows per page. Example with total 45: page 2 gives 40 < 45, so load-more
            // stays on; page 3 gives 60 ≥ 45, so it turns off.
            if (pageIndex * 20 >= data.getTotalCount()) {
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                smartRefreshLayout.setEnableLoadMore(true);
            }

        }else if (pageIndex > 1) {
            // A null later page keeps the shown list and ends load-more.
            pageIndex -= 1;
            smartRefreshLayout.setEnableLoadMore(false);
        }else{
            // A null first page clears the list so the empty view shows.
            adapter.setList(new ArrayList<OrderBean.RecordsBean>());
        }
        // The scroll-to-top button is hidden while there are no rows.
        fab.setVisibility(adapter.getData().size()>0?View.VISIBLE:View.GONE);
    }

    @Override
    protected void onResumeLazy() {
        // Runs on each lazy resume, so the first page is fetched again with the current search
        // text whenever the fragment comes back into view.
        super.onResumeLazy();
        pageIndex = 1;
        getP().GetList(pageIndex,Content);
    }

    @Override
    public void onOrderConfirmSuccess(String message) {
        // After an order is confirmed, the list reloads from page 1 to show its new state.
        pageIndex = 1;
        getP().GetList(pageIndex,Content);
    }

    @Override
    public void onError(String message) {
        // A failed load-more rolls pageIndex back so the next pull asks for the same page again.
        // Example: page 3 fails, so pageIndex returns to 2, and the next onLoadMore requests 3
        // again.
        if (smartRefreshLayout.getState() == RefreshState.Loading && pageIndex > 1) {
            pageIndex -= 1;
        }
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        T.showShort(context, message);
    }

    @Override
    public void onSearchChange(String text) {
        // Stored so later refresh and load-more requests keep the same filter.
        Content = text;
        pageIndex = 1;
        getP().GetList(pageIndex,Content);
    }
}
