/*
 * Shows a single, unpaged list of upgrade records with pull-to-refresh. initData styles the title
 * bar, builds the row adapter, wires the empty view and the refresh header, then asks the
 * presenter from newP for the list. The presenter answers through onSuccess or onError; both end
 * the refresh animation before filling the list or passing on the message. Every fetch goes
 * through the same GetList call, whether it is the first load, a pull-to-refresh or a tap on the
 * empty view, and each successful answer replaces the whole list.
 */
package com.raltavik.hymi.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.raltavik.baselib.T;
import com.raltavik.hymi.R;
import com.raltavik.hymi.model.UpgradeRecordsBean;
import com.raltavik.hymi.present.UpgradeRecordsP;
import com.raltavik.hymi.utils.MyItemDecoration;
import com.raltavik.hymi.utils.StringUtil;
import com.raltavik.hymi.view.UpgradeRecordsV;

import java.util.ArrayList;
import java.util.List;

/**
 *  @Class_Describe: 升级记录Activity
 */
public class UpgradeRecordsActivity extends TitleBarActivity<UpgradeRecordsP> implements UpgradeRecordsV {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Built in initData before any GetList call, so it is set by the time onSuccess can fill it.
     */
    private BaseQuickAdapter<UpgradeRecordsBean, BaseViewHolder> adapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Dark status bar text is chosen so the icons stay readable against the white title bar
        // set below.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .titleBar(toolbarTitleView)
                .init();
        toolbarTitleView.setLeftOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        toolbarTitleView.setTitle("升级记录");
        toolbarTitleView.setLeftIcon(R.mipmap.icon_back_black);
        toolbarTitleView.setTitleColor(Color.BLACK);
        toolbarTitleView.setBackgroundColor(Color.WHITE);

        // Each row shows the record's icon, name, state, pay way and pay time as given; only the
        // amount is transformed.
        adapter = new BaseQuickAdapter<UpgradeRecordsBean, BaseViewHolder>(R.layout.item_upgraderecords) {
            @Override
            protected void convert(BaseViewHolder helper, final UpgradeRecordsBean item) {
                ImageView imgLogo = helper.getView(R.id.imgLogo);
                // Glide is given the activity, so the request follows this screen. The
                // background colour is used both while loading and when the icon fails.
                Glide.with(UpgradeRecordsActivity.this.context).load(item.getIcon())
                        .apply(new RequestOptions().error(R.color.bg_color).placeholder(R.color.bg_color))
                        .into(imgLogo);
                helper.setText(R.id.tvLevel, item.getName());
                helper.setText(R.id.tvState, item.getState());
                helper.setText(R.id.tvPayWay, item.getPayWay());
                helper.setText(R.id.tvPayTime, item.getPayTime());
                // The raw pay amount goes through StringUtil.fen2Yuan and is shown with a ￥
                // prefix.
                helper.setText(R.id.tvPayAmount,"￥"+StringUtil.fen2Yuan(item.getPayAmount()));
            }
        };
        // The view is inflated without a parent because the adapter hosts it. Tapping it repeats
        // the fetch, so an empty or failed load can be retried without pulling down.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        emptyView.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                getP().GetList();
            }
        });
        adapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new MyItemDecoration(context,
                DividerItemDecoration.VERTICAL, R.drawable.divider_20, false));
        recyclerView.setAdapter(adapter);
        // Load more starts disabled and nothing here pages. onLoadMore sends no request and only
        // ends the footer's loading state, because each GetList answer is the full list.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //刷新
                smartRefreshLayout.setEnableLoadMore(true);
                getP().GetList();
            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        // Only pull-to-refresh is usable until onRefresh turns load more on.
        smartRefreshLayout.setEnableLoadMore(false);
        // The first load runs here without the refresh header animating.
        getP().GetList();
    }

    @Override
    public UpgradeRecordsP newP() {
        return new UpgradeRecordsP(this, context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.recyclerviewbyrefresh;
    }

    @Override
    public void onSuccess(List<UpgradeRecordsBean> data) {
        // A null list is swapped for an empty one, so the adapter shows the empty view instead of
        // keeping the old rows.
        smartRefreshLayout.finishRefresh();
        if(data!=null){
            adapter.setList(data);
        }else{
            adapter.setList(new ArrayList<>());
        }
    }

    @Override
    public void onError(String message) {
        // On failure the current rows stay in place; only the refresh state ends, and the message
        // is handed on together with the context.
        smartRefreshLayout.finishRefresh();
        T.showShort(context,message);
    }
}
