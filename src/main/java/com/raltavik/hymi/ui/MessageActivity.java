/*
 * Shows the user's messages as a paged list with pull-to-refresh and load-more, opening a
 * message's URL in a web page when the row has both a title and a URL. Refresh, empty-view taps
 * and onNewIntent reset pageIndex to 1, and load-more increments it; each then calls the
 * presenter's getList. Results return through onSuccess or onError, which use pageIndex to replace
 * or append rows, decide whether further pages may load, and undo a failed page advance.
 */
package com.raltavik.hymi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.raltavik.baselib.T;
import com.raltavik.hymi.R;
import com.raltavik.hymi.model.MessageBean;
import com.raltavik.hymi.present.MessageP;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.view.MessageV;

public class MessageActivity extends LoginedActivity<MessageP> implements MessageV {
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout homeSmartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * One-based page number shared by every request trigger and by the result callbacks.
     */
    private int pageIndex = 1;
    private BaseQuickAdapter<MessageBean.RecordsBean, BaseViewHolder> adapter;

    @Override
    public MessageP newP() {
        return new MessageP();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The screen title comes from the template bean held by AppTools, not from a fixed string.
        toolbarTitleView.setTitle(AppTools.getTemplateBean().MINE_MESSAGE);
        adapter = new BaseQuickAdapter<MessageBean.RecordsBean, BaseViewHolder>(R.layout.item_message) {
            @Override
            protected void convert(BaseViewHolder helper, final MessageBean.RecordsBean item) {
                helper.setText(R.id.tvTitle, item.getContent());
                helper.setText(R.id.tvTime, item.getAddTime());
            }
        };
        View emptyView = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        emptyView.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Retry from the empty view always restarts at the first page.
                pageIndex = 1;
                getP().getList(pageIndex);
            }
        });
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Reads the row from the activity's adapter field rather than from the callback
                // parameter.
                MessageBean.RecordsBean recordsBean = MessageActivity.this.adapter.getItem(position);
                // Rows lacking either a title or a URL ignore taps.
                if (TextUtils.isEmpty(recordsBean.getTitle()) || TextUtils.isEmpty(recordsBean.getUrl()))
                    return;
                AppTools.startH5Activity(context, recordsBean.getUrl(), recordsBean.getTitle());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        homeSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request. onError steps it back if the load fails, so the
                // next attempt repeats that page.
                pageIndex++;
                getP().getList(pageIndex);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Turned back on so that load-more can run after a refresh. onSuccess then decides
                // its final state from the total count.
                homeSmartRefreshLayout.setEnableLoadMore(true);
                pageIndex = 1;
                getP().getList(pageIndex);
            }
        });
        homeSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        // Load-more stays disabled until a first-page result shows that more messages exist.
        homeSmartRefreshLayout.setEnableLoadMore(false);
        getP().getList(pageIndex);
    }

    @Override
    public void onSuccess(MessageBean data) {
        homeSmartRefreshLayout.finishRefresh();
        homeSmartRefreshLayout.finishLoadMore();
        // An empty page ends paging. On page 1 the previous rows are cleared before returning.
        if (data == null || data.getRecords().isEmpty()) {
            if (pageIndex == 1)
                adapter.setList(null);
            homeSmartRefreshLayout.setEnableLoadMore(false);
            return;
        }
        if (pageIndex == 1) {
            adapter.setList(data.getRecords());
        } else {
            adapter.addData(data.getRecords());
        }
        // Treats each page as 20 rows. With 30 messages, page 1 gives 20 < 30 and keeps load-more
        // on, and page 2 gives 40 ≥ 30 and turns it off.
        if (pageIndex * 20 >= data.getTotalCount())
            homeSmartRefreshLayout.setEnableLoadMore(false);
        else
            homeSmartRefreshLayout.setEnableLoadMore(true);
    }

    @Override
    public void onError(String msg) {
        homeSmartRefreshLayout.finishRefresh();
        homeSmartRefreshLayout.finishLoadMore();
        // Any failed request past page 1 is rolled back, whether it came from load-more or not, so
        // a retry asks for the same page again.
        if (pageIndex > 1)
            pageIndex--;
        T.showShort(context, msg);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // This reloads from page 1, so setList replaces the list.
        pageIndex = 1;
        getP().getList(pageIndex);
    }

    @Override
    public int getLayoutId() {
        return R.layout.recyclerviewbyrefresh;
    }
}
