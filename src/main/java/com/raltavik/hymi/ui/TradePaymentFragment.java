/*
 * Shows a pull-to-refresh list of payment records grouped by day, with one card per group holding
 * its own inner list, and a floating header bar that tracks whichever group is at the top of the
 * screen. initData runs once: it builds the outer and nested adapters, wires the refresh,
 * empty-view and scroll listeners, then asks the TradePayFP presenter for the list using the
 * current pay-way and date filters. Results arrive through onSuccess or onError, and both close
 * any pending refresh or load-more state. onDateChange replaces both filters and fetches again,
 * while getDateBean and getPayWayBean expose them. The scroll listener and updateSuspensionBar
 * share mCurrentPosition and mSuspensionHeight to keep the floating bar's text and offset in step
 * with the list.
 */
package com.raltavik.hymi.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.raltavik.baselib.T;
import com.raltavik.hymi.R;
import com.raltavik.hymi.model.SearchDateBean;
import com.raltavik.hymi.model.SearchPayWayBean;
import com.raltavik.hymi.model.TradePayBean;
import com.raltavik.hymi.present.TradePayFP;
import com.raltavik.hymi.utils.MyItemDecoration;
import com.raltavik.hymi.utils.StringUtil;
import com.raltavik.hymi.view.TradePayFV;

import java.util.List;

public class TradePaymentFragment extends XLazyFragment<TradePayFP> implements TradePayFV, IDateMixChange {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout homeSmartRefreshLayout;

    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.suspension_bar)
    LinearLayout mSuspensionBar;

    @BindView(R.id.tvTotalAmount)
    TextView tvTotalAmount;
    /**
     * The outer adapter holds one TradePayBean per group; updateSuspensionBar reads its data to
     * fill the floating bar.
     */
    private BaseQuickAdapter<TradePayBean, BaseViewHolder> adapter;
    private SearchDateBean dateBean;
    private SearchPayWayBean payWayBean;


    int position;
    /**
     * Set on the first initData call so a later call returns early instead of rebuilding adapters
     * and listeners and firing a second request.
     */
    private boolean isFirst = false;
    /**
     * Height of the floating bar in pixels. It stays 0 until the first scroll-state change
     * measures it, so before that the push-up offset in onScrolled is never applied.
     */
    private int mSuspensionHeight;
    /**
     * Adapter index of the group currently shown in the floating bar; it starts at the first
     * group.
     */
    private int mCurrentPosition = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tradepay;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (isFirst) {
            return;
        }
        isFirst = true;
        position = FragmentPagerItem.getPosition(getArguments());
        // Both filters start at id -1 with the same label, and every request reads them from these
        // fields.
        dateBean= new SearchDateBean(-1, "全部");
        payWayBean= new SearchPayWayBean(-1, "全部");

        adapter = new BaseQuickAdapter<TradePayBean, BaseViewHolder>(R.layout.item_trade_pay) {
            @Override
            protected void convert(BaseViewHolder viewHolder, final TradePayBean item) {
                viewHolder.setText(R.id.tvDate, item.getDate());
                viewHolder.setText(R.id.tvTotalAmount, "成功收款金额：" + StringUtil.fen2Yuan(item.getTotalTradeAmount()));
                RecyclerView view1 = viewHolder.getView(R.id.recycler_view);
                // A fresh inner adapter is built each time a group row is bound, so a recycled row
                // always shows the records of the group it now holds.
                BaseQuickAdapter<TradePayBean.RecordsBean, BaseViewHolder> adapter = new BaseQuickAdapter<TradePayBean.RecordsBean, BaseViewHolder>(R.layout.item_trade_pay_item) {
                    @Override
                    protected void convert(BaseViewHolder baseViewHolder, TradePayBean.RecordsBean recordsBean) {
                        ImageView view = baseViewHolder.getView(R.id.image);
                        Glide.with(TradePaymentFragment.this.context).load(recordsBean.getIcon()).apply(new RequestOptions().error(R.color.bg_color).placeholder(R.color.bg_color)).into(view);

                        baseViewHolder.setText(R.id.tvName, recordsBean.getPayWay());
                        baseViewHolder.setText(R.id.tvTime, recordsBean.getTradeTime());
                        baseViewHolder.setText(R.id.tvMoney, StringUtil.fen2Yuan(recordsBean.getAmount()));
                        baseViewHolder.setText(R.id.tvState, recordsBean.getState());
                    }
                };
                view1.setLayoutManager(new LinearLayoutManager(TradePaymentFragment.this.context));
                // Recycled rows keep their decorations, so this check stops each rebind from
                // stacking another divider on the inner list.
                if (view1.getItemDecorationCount() == 0) {
                    view1.addItemDecoration(new MyItemDecoration(TradePaymentFragment.this.context, 1, R.drawable.divider_20,false));
                }
                view1.setAdapter(adapter);
                adapter.setList(item.getRecords());
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        TradePayBean.RecordsBean item = (TradePayBean.RecordsBean) adapter.getItem(position);
                        // Opens the detail screen for the tapped record, passing its id and a flag
                        // that is true for any trade type other than 2.
                        Router.newIntent(getActivity()).putInt("orderId", item.getId()).putBoolean("isOnLineOrder", 2 != item.getTradeType()).to(TradeDetailActivity.class).launch();
                    }
                });

            }
        };
        View view = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        // Tapping the empty view retries the request with the current filters; the no-double-click
        // listener ignores rapid repeat taps.
        view.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                getP().GetList(payWayBean.getPayWay(),dateBean.getId());
            }
        });
        adapter.setEmptyView(view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);

        recyclerView.setLayoutManager(linearLayoutManager);
        // Outer dividers are added once here, because initData does not run a second time.
        recyclerView.addItemDecoration(new MyItemDecoration(context, 1, R.drawable.divider_20,false));

        recyclerView.setAdapter(adapter);

        homeSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                  // Load-more sends the same request as a refresh, and onSuccess then replaces the
                  // whole list.
                  getP().GetList(payWayBean.getPayWay(),dateBean.getId());
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Load-more is off until the user first pulls to refresh, which turns it on.
                homeSmartRefreshLayout.setEnableLoadMore(true);
                getP().GetList(payWayBean.getPayWay(),dateBean.getId());
            }
        });
        homeSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        homeSmartRefreshLayout.setEnableLoadMore(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The bar is measured here rather than in initData, where the layout may not have
                // been measured yet.
                mSuspensionHeight = mSuspensionBar.getHeight();
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Checks the view of the group just below the pinned one. Example: with a bar
                // height of 50 and that view's top at 30, the bar moves to y = -(50 - 30) = -20,
                // so it looks pushed up by the next group.
                View view = linearLayoutManager.findViewByPosition(mCurrentPosition + 1);
                if (view != null) {
                    if (view.getTop() <= mSuspensionHeight) {
                        mSuspensionBar.setY(-(mSuspensionHeight - view.getTop()));
                    } else {
                        mSuspensionBar.setY(0);
                    }
                }

                // When a new group becomes first visible, the bar takes its text and snaps back to
                // y = 0.
                if (mCurrentPosition != linearLayoutManager.findFirstVisibleItemPosition()) {
                    mCurrentPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    updateSuspensionBar();
                    mSuspensionBar.setY(0);
                }
            }
        });
        // Called before any data arrives, so the bar starts hidden while the list is empty.
        updateSuspensionBar();
        // First load, using the default filters set above.
        getP().GetList(payWayBean.getPayWay(),dateBean.getId());
    }

    /**
     * Hides the bar when there is no data. It shows the date and total of the group at
     * mCurrentPosition only when that index is inside the list, and otherwise leaves the bar
     * unchanged.
     */
    private void updateSuspensionBar() {
        if (adapter.getData() == null || adapter.getData().isEmpty()) {
            mSuspensionBar.setVisibility(View.GONE);
            return;
        }
        if (adapter.getData().size() > mCurrentPosition) {
            mSuspensionBar.setVisibility(View.VISIBLE);

            tvDate.setText(adapter.getData().get(mCurrentPosition).getDate());
            tvTotalAmount.setText("成功收款金额：" + StringUtil.fen2Yuan(adapter.getData().get(mCurrentPosition).getTotalTradeAmount()));
        }
    }

    @Override
    public TradePayFP newP() {
        return new TradePayFP();
    }

    @Override
    public void onSuccess(List<TradePayBean> data) {
        homeSmartRefreshLayout.finishRefresh();
        homeSmartRefreshLayout.finishLoadMore();
        adapter.setList(data);
        updateSuspensionBar();
    }

    @Override
    public void onError(String message) {
        homeSmartRefreshLayout.finishRefresh();
        homeSmartRefreshLayout.finishLoadMore();
        T.showShort(context, message);
    }

    @Override
    public SearchDateBean getDateBean() {
        return dateBean;
    }

    @Override
    public SearchPayWayBean getPayWayBean() {
        return payWayBean;
    }

    @Override
    public void onDateChange(SearchDateBean bean, SearchPayWayBean payWayBean) {
        // Does nothing when both the date id and the pay way equal the current ones, which avoids
        // a repeated request for the same filters.
        if(bean.getId()==dateBean.getId()&&payWayBean.getPayWay()==this.payWayBean.getPayWay()){
            return;
        }
        dateBean = bean;
        this.payWayBean=payWayBean;

        // The new filters are stored before the request so later refreshes and retries reuse them.
        getP().GetList(payWayBean.getPayWay(),bean.getId());

    }
}
