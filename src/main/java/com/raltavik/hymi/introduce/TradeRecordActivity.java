/*
 * Shows a pull-to-refresh list of trade records, titled from the launching intent's "title" extra.
 * initData builds an adapter with an empty view, a vertical layout with dividers and the refresh
 * listeners, then calls GetList once. GetList shows a progress dialog and, after a random delay,
 * closes it and ends any pending refresh or load-more.
 */
package com.raltavik.hymi.introduce;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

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
import com.raltavik.hymi.R;
import com.raltavik.hymi.model.TradePayBean;
import com.raltavik.hymi.net.ProgressDialog;
import com.raltavik.hymi.ui.TitleBarActivity;
import com.raltavik.hymi.utils.MyItemDecoration;

import java.util.Random;

/**
 * @title: 交易记录页
 */
public class TradeRecordActivity extends TitleBarActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    private BaseQuickAdapter<TradePayBean, BaseViewHolder> adapter;

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without a "title" extra, getStringExtra yields null and that null is what reaches
        // setTitle.
        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));

        adapter = new BaseQuickAdapter<TradePayBean, BaseViewHolder>(R.layout.item_trade_pay) {
            @Override
            protected void convert(BaseViewHolder helper, final TradePayBean item) {
            }
        };
        // The empty view is inflated with no parent so it can be handed to the adapter. Tapping it
        // calls GetList again, with BGAOnNoDoubleClickListener filtering rapid repeat taps.
        View view = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        view.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                GetList();
            }
        });
        adapter.setEmptyView(view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new MyItemDecoration(context, RecyclerView.VERTICAL, R.drawable.divider_20, false));
        recyclerView.setAdapter(adapter);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                GetList();
            }

            // A refresh turns load-more on, so paging from the bottom becomes possible only after
            // the first pull-to-refresh; until then it stays off as set below.
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                smartRefreshLayout.setEnableLoadMore(true);
                GetList();
            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setEnableLoadMore(false);
        GetList();
    }

    private void GetList() {
        // The dialog opened here is closed only by the delayed runnable, so every GetList call
        // must reach that runnable.
        ProgressDialog.show(context, false, "获取数据中");
        Random random = new Random();
        // nextInt(3) yields 0, 1 or 2, giving a delay of 0, 1000 or 2000 ms. Even with 0, the
        // runnable runs on a later pass of the message loop, not inline.
        int random_number = random.nextInt(3);//（0-2可能）
        new Handler().postDelayed(new Runnable() {
            public void run() {
                ProgressDialog.cancel();
                // Both finish calls run whatever gesture started the request, so one runnable
                // serves the first load, a refresh and a load-more alike.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }
        }, 1000 * random_number);//random_number秒后执行Runnable中的run方法
    }

    @Override
    public int getLayoutId() {
        return R.layout.recyclerviewbyrefresh;
    }


}
