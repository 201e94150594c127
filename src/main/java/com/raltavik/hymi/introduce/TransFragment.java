/*
 * Lists transactions in a tab with pull-to-refresh and a header showing the current date and
 * pay-way filters. initData sets both filters to an id of -1 named 全部, builds the adapter with
 * empty and header views, fills the option lists through AppTools, and loads once. Tapping the
 * header's filter text opens FiltrateActivity with the option lists and current selections. Its
 * result, read in onActivityResult, replaces the selections, updates the header labels and calls
 * GetList again. GetList shows a progress dialog and closes it, along with any refresh or
 * load-more, after a random delay.
 */
package com.raltavik.hymi.introduce;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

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
import com.raltavik.hymi.R;
import com.raltavik.hymi.model.SearchDateBean;
import com.raltavik.hymi.model.SearchPayWayBean;
import com.raltavik.hymi.model.TradePayBean;
import com.raltavik.hymi.net.ProgressDialog;
import com.raltavik.hymi.ui.FiltrateActivity;
import com.raltavik.hymi.utils.AppConstant;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.MyItemDecoration;

import java.util.ArrayList;
import java.util.Random;

/**
 * @title: 交易查询
 */
public class TransFragment extends XLazyFragment {


    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private BaseQuickAdapter<TradePayBean, BaseViewHolder> adapter;
    /**
     * tvTime and tvType are looked up in the header view during initData, so they are null before
     * it runs; onChangeSelect writes the chosen names into them.
     */
    TextView tvTime;
    TextView tvType;
    private ArrayList<SearchDateBean> dates = new ArrayList<>();
    private ArrayList<SearchPayWayBean> payWays = new ArrayList<>();
    /**
     * These hold the current selections. They start as the -1 / 全部 entries and are sent to
     * FiltrateActivity as the preselected values.
     */
    SearchDateBean dateBean;
    SearchPayWayBean payWayBean;

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        dateBean = new SearchDateBean(-1, "全部");
        payWayBean = new SearchPayWayBean(-1, "全部");
        adapter = new BaseQuickAdapter<TradePayBean, BaseViewHolder>(R.layout.item_trade_pay) {
            @Override
            protected void convert(BaseViewHolder helper, final TradePayBean item) {
            }
        };
        View view = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        view.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                GetList();
            }
        });
        adapter.setEmptyView(view);
        // setHeaderWithEmptyEnable(true) keeps this header visible while the empty view shows, so
        // the filter stays reachable when there are no rows.
        View headView = LayoutInflater.from(context).inflate(R.layout.introduce_trade_head, null, false);
        adapter.setHeaderView(headView);
        adapter.setHeaderWithEmptyEnable(true);
        TextView tvFilter = headView.findViewById(R.id.tvFilter);
        tvTime = headView.findViewById(R.id.tvTime);
        tvType = headView.findViewById(R.id.tvType);
        tvFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFilter();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new MyItemDecoration(context, RecyclerView.VERTICAL, R.drawable.divider_20, false));
        recyclerView.setAdapter(adapter);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                GetList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Load-more is off until the first pull-to-refresh turns it on, as in
                // TradeRecordActivity.
                smartRefreshLayout.setEnableLoadMore(true);
                GetList();
            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setEnableLoadMore(false);

        // The option lists are filled before the first GetList, and they must be filled before
        // onFilter can pass them on.
        AppTools.getDefaultSearchDates(dates);
        AppTools.getDefaultSearchPayWays(payWays);
        GetList();
    }

    private void GetList() {
        ProgressDialog.show(context, false, "获取数据中");
        Random random = new Random();
        // nextInt(5) yields 0 to 4, so the delay is 0 to 4000 ms; for example, 3 gives 3000 ms
        // before the dialog closes.
        int random_number = random.nextInt(5);//（0-4可能）
        new Handler().postDelayed(new Runnable() {
            public void run() {
                ProgressDialog.cancel();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }
        }, 1000 * random_number);//random_number秒后执行Runnable中的run方法
    }


    private void onFilter() {
        Intent i = new Intent(context, FiltrateActivity.class);
        i.putParcelableArrayListExtra("dates", dates);
        // The date preselection is sent as its id and the pay-way preselection as its getPayWay
        // value, under the dateSelect and payWaySelect keys.
        i.putExtra("dateSelect", dateBean.getId());
        i.putParcelableArrayListExtra("payWays", payWays);
        i.putExtra("payWaySelect", payWayBean.getPayWay());
        // Request code 100 tags this launch, and the result comes back through onActivityResult
        // below.
        startActivityForResult(i, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The new filters are applied only when the result code equals
        // AppConstant.INTENT_NORMAL_RESULT and both the date and payWay extras exist, so any other
        // result leaves the current filters unchanged.
        if (resultCode == AppConstant.INTENT_NORMAL_RESULT && data != null && data.hasExtra("date") && data.hasExtra("payWay")) {
            onChangeSelect(data.getParcelableExtra("date"), data.getParcelableExtra("payWay"));
        }
    }

    /**
     * Both selections are replaced together, their names are shown in the header, and the list is
     * reloaded; the beans come straight from the returned extras.
     */
    private void onChangeSelect(SearchDateBean dateBean, SearchPayWayBean payWayBean) {
        this.dateBean = dateBean;
        this.payWayBean = payWayBean;

        tvTime.setText(dateBean.getName());
        tvType.setText(payWayBean.getName());
        GetList();
    }


    @Override
    public int getLayoutId() {
        return R.layout.recyclerviewbyrefresh2;
    }





}
