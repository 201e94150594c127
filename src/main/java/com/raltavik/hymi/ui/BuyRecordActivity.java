/*
 * Pages through the user's purchase records in a refreshable list, with the end-of-list check
 * assuming 20 records per page. pageIndex is shared state. Refresh and empty-view taps reset it to
 * 1, load more raises it before asking the presenter, and onSuccess and onError step it back when
 * a later page is empty or fails. Page one replaces the list and later pages are appended. Load
 * more starts off and is turned on only when a page shows that more records remain.
 */
package com.raltavik.hymi.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.raltavik.baselib.T;
import com.raltavik.hymi.R;
import com.raltavik.hymi.model.BuyOrderBean;
import com.raltavik.hymi.present.BuyRecordP;
import com.raltavik.hymi.utils.MyItemDecoration;
import com.raltavik.hymi.utils.StringUtil;
import com.raltavik.hymi.view.BuyRecordV;

@Deprecated
public class BuyRecordActivity extends LoginedActivity<BuyRecordP> implements BuyRecordV {

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout homeSmartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Holds every page loaded so far, in request order.
     */
    private BaseQuickAdapter<BuyOrderBean.RecordsBean, BaseViewHolder> adapter;

    /**
     * One-based page last requested; it must still match that page when onSuccess runs, because it
     * decides between replacing and appending.
     */
    private int pageIndex = 1;

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle("购买记录");
        adapter = new BaseQuickAdapter<BuyOrderBean.RecordsBean, BaseViewHolder>(R.layout.item_buyrecord) {
            @Override
            protected void convert(BaseViewHolder viewHolder, BuyOrderBean.RecordsBean item) {
                viewHolder.setText(R.id.tvName,item.getName());
                viewHolder.setText(R.id.tvPhone,StringUtil.hideMiddleString(item.getPhone()));
                viewHolder.setText(R.id.tvTotalAmount,StringUtil.fen2Yuan(item.getMoney()));
                viewHolder.setText(R.id.tvRemark,item.getDesc());
                viewHolder.setText(R.id.tvTime,item.getAddTime());
                viewHolder.setText(R.id.tvOrderNo,item.getOrderNo());
                // Appending an empty string turns the value into text, so setText shows it as it
                // is instead of treating a number as a string resource id.
                viewHolder.setText(R.id.tvState,item.getState()+"");
            }
        };

        View emptyView = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        emptyView.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // A retry from the empty view always starts again at the first page.
                pageIndex = 1;
                getP().getList(pageIndex);
            }
        });
        adapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new MyItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.divider_20,true));
        recyclerView.setAdapter(adapter);
        homeSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request; if the request fails or comes back empty,
                // the callbacks lower it again.
                pageIndex++;
                getP().getList(pageIndex);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Load more is turned back on before reloading, and onSuccess then sets it from
                // the total count.
                homeSmartRefreshLayout.setEnableLoadMore(true);
                pageIndex = 1;
                getP().getList(pageIndex);
            }
        });
        homeSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        // Load more stays off until the first page shows that there are more records.
        homeSmartRefreshLayout.setEnableLoadMore(false);
        getP().getList(pageIndex);
    }

    @Override
    public BuyRecordP newP() {
        return new BuyRecordP();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_buyorder;
    }


    @Override
    public void onSuccess(BuyOrderBean data) {
        // Both finish calls run because either gesture may have started this request, and the one
        // not in progress has no effect.
        homeSmartRefreshLayout.finishRefresh();
        homeSmartRefreshLayout.finishLoadMore();
        // A null or empty page clears the list on page one, steps the page back otherwise, and
        // turns load more off.
        if (data != null && !data.getRecords().isEmpty()) {
            if (pageIndex == 1) {
                adapter.setList(data.getRecords());
            } else {
                adapter.addData(data.getRecords());
            }
            // With pageIndex 2 and totalCount 45, 40 < 45 so load more stays on; page 3 gives 60
            // >= 45 and turns it off.
            if (pageIndex * 20 >= data.getTotalCount()) {
                homeSmartRefreshLayout.setEnableLoadMore(false);
            }
            else {
                homeSmartRefreshLayout.setEnableLoadMore(true);
            }
        } else {
            if (pageIndex == 1) {
                // An empty first page clears the list, so the empty view shows.
                adapter.setList(null);
            } else {
                // Stepping back means the next load more asks for the same page again instead of
                // skipping one.
                pageIndex--;
            }
            homeSmartRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void onError(String message) {
        // A failed later page steps back so it can be retried; a failed first page stays at 1.
        if (pageIndex > 1) {
            pageIndex--;
        }
        homeSmartRefreshLayout.finishRefresh();
        homeSmartRefreshLayout.finishLoadMore();
        T.showShort(context, message);
    }
}
