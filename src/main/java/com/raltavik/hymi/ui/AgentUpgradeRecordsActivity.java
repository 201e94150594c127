/*
 * Shows a flat list of upgrade records that arrives whole from one presenter request. initData
 * sets up the toolbar, the adapter, the empty view and the refresh layout, then sends the first
 * GetList. Pull-to-refresh and a tap on the empty view repeat that same call. The presenter
 * answers through onSuccess(List), which swaps in the whole list, or through onError, which ends
 * the spinner and shows the message.
 */
package com.raltavik.hymi.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.raltavik.baselib.T;
import com.raltavik.hymi.R;
import com.raltavik.hymi.model.AgentLevelBean;
import com.raltavik.hymi.model.UpgradeRecordsBean;
import com.raltavik.hymi.present.AgentUpgradeRecordsP;
import com.raltavik.hymi.utils.MyItemDecoration;
import com.raltavik.hymi.utils.StringUtil;
import com.raltavik.hymi.view.AgentUpgradeRecordsV;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 代理升级记录
 */
public class AgentUpgradeRecordsActivity extends TitleBarActivity<AgentUpgradeRecordsP> implements AgentUpgradeRecordsV {

    @Override
    public AgentUpgradeRecordsP newP() {
        // The presenter receives this activity, for its result callbacks, and the context.
        return new AgentUpgradeRecordsP(this, context);
    }


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    private BaseQuickAdapter<UpgradeRecordsBean, BaseViewHolder> adapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        // ImmersionBar is set up before the toolbar styling below; dark status-bar text suits the
        // white toolbar background set at the end of this block.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).titleBar(toolbarTitleView).init();
        //设置 toolbar
        toolbarTitleView.setLeftOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // BGAOnNoDoubleClickListener drops rapid repeat taps, so a double tap on back
                // calls finish once.
                finish();
            }
        });
        toolbarTitleView.setTitle("升级记录");
        toolbarTitleView.setLeftIcon(R.mipmap.icon_back_black);
        toolbarTitleView.setTitleColor(Color.BLACK);
        toolbarTitleView.setBackgroundColor(Color.WHITE);


        // Each row is filled straight from one UpgradeRecordsBean; only the amount is changed
        // before display.
        adapter = new BaseQuickAdapter<UpgradeRecordsBean, BaseViewHolder>(R.layout.item_agentupgraderecords) {
            @Override
            protected void convert(BaseViewHolder viewHolder, UpgradeRecordsBean item) {
                viewHolder.setText(R.id.tvLogo, item.getName());
                viewHolder.setText(R.id.tvLevel, item.getOrderName());
                viewHolder.setText(R.id.tvState, item.getState());
                viewHolder.setText(R.id.tvPayWay, item.getPayWay());
                viewHolder.setText(R.id.tvPayTime, item.getPayTime());
                // The raw amount is not shown as it is: it goes through StringUtil.fen2Yuan and
                // then gets the ￥ prefix.
                viewHolder.setText(R.id.tvPayAmount, "￥" + StringUtil.fen2Yuan(item.getPayAmount()));
            }
        };
        // Inflated without a parent; the adapter shows it whenever the list is empty, and a tap
        // reloads through the same request a refresh uses.
        View view = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        view.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                getP().GetList();
            }
        });
        adapter.setEmptyView(view);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new MyItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.divider_20, false));
        recyclerView.setAdapter(adapter);

        // The whole list arrives in one request. onLoadMore only closes the footer, and load-more
        // starts switched off below.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                smartRefreshLayout.setEnableLoadMore(true);
                getP().GetList();
            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setEnableLoadMore(false);

        // First load runs at once, without the pull-down header.
        getP().GetList();
    }


    @Override
    public int getLayoutId() {
        return R.layout.recyclerviewbyrefresh;
    }

    @Override
    public void onSuccess(AgentLevelBean data) {

    }

    @Override
    public void onSuccess(List<UpgradeRecordsBean> data) {
        // The spinner is closed on both success and error, so a pull-to-refresh ends whatever the
        // outcome.
        smartRefreshLayout.finishRefresh();
        if (data != null) {
            adapter.setList(data);
        } else {
            // A null result clears the list instead of keeping stale rows, which also brings the
            // empty view back.
            adapter.setList(new ArrayList<>());
        }
    }

    @Override
    public void onError(String message) {
        smartRefreshLayout.finishRefresh();
        // Rows already shown are kept; only a toast reports the failure.
        T.showShort(context, message);
    }
}
