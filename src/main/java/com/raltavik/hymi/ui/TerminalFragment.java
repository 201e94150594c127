/*
 * Shows a paged, pull-to-refresh list of terminals for one PosType, fetched through the
 * TerminalActivatedFP presenter, which answers through onSuccess or onError. Each request sends
 * PosType, UsedType, pageIndex and Content. Refresh, the empty view and onSearchChange restart at
 * page 1, and load-more moves to the next page. onSuccess replaces the list for page 1 and appends
 * for later pages, then uses the total count to decide whether more pages remain. onError steps
 * the page back, and load-more starts disabled until a result shows a further page.
 */
package com.raltavik.hymi.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.mvp.XLazyFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.raltavik.baselib.T;
import com.raltavik.hymi.R;
import com.raltavik.hymi.model.TerminalListBean;
import com.raltavik.hymi.present.TerminalActivatedFP;
import com.raltavik.hymi.utils.MyItemDecoration;
import com.raltavik.hymi.view.TerminalActivatedFV;

/**
 * Lists terminals for one PosType, in pages of 20. getSearchText reads the search text from a
 * TerminalCenterActivity host; another host passes it through onSearchChange.
 */
public class TerminalFragment extends XLazyFragment<TerminalActivatedFP> implements TerminalActivatedFV, ISearchChange {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    private BaseQuickAdapter<TerminalListBean.RecordsBean, BaseViewHolder> adapter;
    /**
     * 1-based number of the page last requested; onSuccess reads it to choose between replacing
     * and appending, so it must match the request in flight.
     */
    private int pageIndex = 1;
    /**
     * Search text sent with every request; it stays empty until the host activity or
     * onSearchChange supplies one.
     */
    private String Content = "";
    private int PosType;
    private int UsedType;

    public static TerminalFragment newInstance(int PosType) {
        Bundle args = new Bundle();
        args.putInt("PosType", PosType);
        TerminalFragment fragment = new TerminalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        PosType = getArguments().getInt("PosType", 0);
        // newInstance never puts UsedType, so fragments built through it send 0.
        UsedType = getArguments().getInt("UsedType", 0);
        smartRefreshLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        adapter = new BaseQuickAdapter<TerminalListBean.RecordsBean, BaseViewHolder>(R.layout.item_machine) {
            @Override
            protected void convert(BaseViewHolder helper, final TerminalListBean.RecordsBean item) {
                // Hides the check mark, because rows in this list cannot be selected.
                helper.setGone(R.id.imgCheck, true);
                helper.setText(R.id.tvModel, item.getPosName());
                helper.setText(R.id.tvSN, item.getSN());
                helper.setText(R.id.tvTerminal, item.getTerminalId());
            }
        };
        // Tapping the empty view retries from page 1 with the host's current search text.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        emptyView.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                pageIndex = 1;
                getSearchText();
                getP().GetList(PosType, UsedType, pageIndex, Content);
            }
        });
        adapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new MyItemDecoration(context, LinearLayout.VERTICAL, R.drawable.divider_20, true));
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex++;
                getSearchText();
                getP().GetList(PosType, UsedType, pageIndex, Content);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Re-enabled on each refresh; onSuccess switches it off again if page 1 already
                // holds every record.
                smartRefreshLayout.setEnableLoadMore(true);
                pageIndex = 1;
                getSearchText();
                getP().GetList(PosType, UsedType, pageIndex, Content);
            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        // Stays off until onSuccess sees more records than the pages loaded so far hold.
        smartRefreshLayout.setEnableLoadMore(false);
        // The first load does not call getSearchText, so it sends the initial empty Content.
        getP().GetList(PosType, UsedType, pageIndex, Content);
    }

    @Override
    public int getLayoutId() {
        return R.layout.recyclerviewbyrefresh2;
    }

    @Override
    public TerminalActivatedFP newP() {
        return new TerminalActivatedFP();
    }

    @Override
    public void onSuccess(TerminalListBean data) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        if (data != null) {
            if (pageIndex == 1)
                adapter.setList(data.getRecords());
            else
                adapter.addData(data.getRecords());
            // 20 records per page; stop loading more once all are shown
            if (pageIndex * 20 >= data.getTotalCount()) {
                // For example, page 2 of 35 records gives 40 >= 35, so load-more turns off; page 1
                // of 35 gives 20 < 35, so it stays on.
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                smartRefreshLayout.setEnableLoadMore(true);
            }
        }
    }

    @Override
    public void onError(String message) {
        // Undoes the increment made by onLoadMore so the next load-more asks for the same page
        // again; page 1 is never decremented.
        if (pageIndex > 1)
            pageIndex--;
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        T.showShort(context, message);
    }

    @Override
    public void onSearchChange(String search) {
        // Unlike the refresh and load-more listeners, this does not call getSearchText, so the
        // passed text is sent as is.
        Content = search;
        pageIndex = 1;
        getP().GetList(PosType, UsedType, pageIndex, Content);
    }

    /**
     * Overwrites Content only when the host is TerminalCenterActivity; under any other host it
     * returns the last value set by onSearchChange.
     */
    public String getSearchText() {
        if (getActivity() instanceof TerminalCenterActivity)
            Content = ((TerminalCenterActivity) getActivity()).onGetSearchText();
        return Content;
    }
}
