/*
 * Shows a pull-to-refresh list of merchants that never receives data, so its empty view is what
 * the user sees. initData runs after the views are bound and builds the adapter, the list and the
 * refresh header. Pulling to refresh only closes the header again, and no presenter is created.
 */
package com.raltavik.hymi.introduce;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XLazyFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.raltavik.hymi.R;
import com.raltavik.hymi.utils.MyItemDecoration;

/**
 * @title: 商户查询. Like the trade tab of this demo shell it calls no server: the list stays
 * empty and a pull-to-refresh just ends.
 */
public class MerchantFragment extends XLazyFragment {

    /**
     * Set by MerchantFragment_ViewBinding from the getLayoutId layout; null before binding and
     * after unbind.
     */
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @Override
    public Object newP() {
        // No presenter, because this fragment loads nothing.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Rows would use item_merchant, but convert fills nothing. The adapter is a local
        // variable, so no data can be added to it from elsewhere.
        BaseQuickAdapter<Object, BaseViewHolder> adapter = new BaseQuickAdapter<Object, BaseViewHolder>(R.layout.item_merchant) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
            }
        };
        // Inflated without a parent; the adapter shows it while its data list is empty.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        adapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new MyItemDecoration(context, RecyclerView.VERTICAL, R.drawable.divider_20, false));
        recyclerView.setAdapter(adapter);

        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Closes the header at once, since there is nothing to reload.
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public int getLayoutId() {
        // This layout must contain smart_refresh_layout and recycler_view, or binding throws.
        return R.layout.recyclerviewbyrefresh2;
    }
}
