/*
 * Shows an agent's trade totals and recommended-user counts together with a paged list of
 * sub-platform entries, with labels taken from the app's template bean. Data is requested through
 * OperatingP's GetMainInfo(pageIndex) and returns through onHomeSuccess(AgentDetailBean) or
 * onError. pageIndex is the shared state: onResume and pull-to-refresh reset it to 1, load-more
 * increments it, and onError rolls a failed load-more back. updateUI replaces the list on page 1,
 * appends on later pages, and leaves load-more enabled only while pageIndex times 20 is below the
 * reported total.
 */
package com.raltavik.hymi.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.raltavik.baselib.T;
import com.raltavik.hymi.R;
import com.raltavik.hymi.model.AgentDetailBean;
import com.raltavik.hymi.model.OperatingEarningBean;
import com.raltavik.hymi.model.OperatingHistoryBean;
import com.raltavik.hymi.model.OperatingHomeBean;
import com.raltavik.hymi.present.OperatingP;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;
import com.raltavik.hymi.view.OperatingV;

import java.util.List;

/**
 * 代理详情
 */
@Deprecated
public class AgentDetailActivity extends TitleBarActivity<OperatingP> implements OperatingV {

    @BindView(R.id.tvConnectMonthAmount)
    TextView tvConnectMonthAmount;
    @BindView(R.id.tvRecommendMonthCount)
    TextView tvRecommendMonthCount;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tvTotalAmount)
    TextView tvTotalAmount;
    @BindView(R.id.tvRecommendCount)
    TextView tvRecommendCount;
    @BindView(R.id.tvYeJi)
    TextView tvYeJi;
    @BindView(R.id.tvLeiJiJiaoYi)
    TextView tvLeiJiJiaoYi;
    @BindView(R.id.tvMyOperating)
    TextView tvMyOperating;
    @BindView(R.id.tvHistory)
    TextView tvHistory;
    @BindView(R.id.tvDangYueJiaoYi)
    TextView tvDangYueJiaoYi;
    @BindView(R.id.tvLeiJiRecommend)
    TextView tvLeiJiRecommend;
    @BindView(R.id.tvDangRecommendMonth)
    TextView tvDangRecommendMonth;

   /**
    * Holds the sub-platform rows; updateUI either replaces or extends its data depending on
    * pageIndex.
    */
   private BaseQuickAdapter<AgentDetailBean.SubPlatformDataBean, BaseViewHolder> adapter;
    /**
     * The pages are 1-based, and the value always names the page requested most recently.
     */
    private int pageIndex = 1;

    /**
     * Latest response, read by updateUI; a null response closes the screen before updateUI runs.
     */
    private AgentDetailBean homeBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_agentdetail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));
        tvYeJi.setText(AppTools.getTemplateBean().HYMPLATFORM_MAIN_TRADE);
        tvLeiJiJiaoYi.setText(AppTools.getTemplateBean().HYMPLATFORM_MAIN_TOTAL_INCOME);
        tvMyOperating.setText(AppTools.getTemplateBean().HYMPLATFORM_MAIN_MINE);
        tvHistory.setText(AppTools.getTemplateBean().HYMPLATFORM_MAIN_HISTORY);
        tvDangYueJiaoYi.setText(AppTools.getTemplateBean().HYMPLATFORM_MAIN_MONTH_TRADE);
        tvLeiJiRecommend.setText(AppTools.getTemplateBean().HYMPLATFORM_MAIN_TOTAL_USER_COUNT);
        tvDangRecommendMonth.setText(AppTools.getTemplateBean().HYMPLATFORM_MAIN_MONTH_USER_COUNT);
        // Each row shows the name and phone, two template labels, the month's trade amount through
        // StringUtil.fen2Yuan, and the month's recommended-user count as plain text.
        adapter = new BaseQuickAdapter<AgentDetailBean.SubPlatformDataBean, BaseViewHolder>(R.layout.item_agentcenter) {
            @Override
            protected void convert(BaseViewHolder helper, final AgentDetailBean.SubPlatformDataBean item) {

                helper.setText(R.id.tvName, item.getName());
                helper.setText(R.id.tvPhone, item.getPhone());
                helper.setText(R.id.tvTJS, AppTools.getTemplateBean().HYMPLATFORM_MAIN_MONTH_USER_COUNT);
                helper.setText(R.id.tvJYL, AppTools.getTemplateBean().HYMPLATFORM_MAIN_MONTH_TRADE_AMOUNT);
                helper.setText(R.id.tvAmount, StringUtil.fen2Yuan(item.getCurrentMonthTradeAmount()));
                // Concatenating with "" turns the count into a string, so setText takes the text
                // overload and not a resource id.
                helper.setText(R.id.tvRecommendCount, item.getCurrentMonthRecommandUserCount() + "");
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(AgentDetailActivity.this.context));
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {            //////下拉，往最新的加载
                //进行下拉刷新
                smartRefreshLayout.setEnableLoadMore(true);
                // Pull-to-refresh starts again from page 1, and load-more is switched back on
                // first so that updateUI can decide again from the new total.
                pageIndex = 1;
                getP().GetMainInfo(pageIndex);

            }


            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {      ///////////往历史方向
                // The page is advanced before the request; if the request fails, onError steps it
                // back.
                pageIndex++;
                getP().GetMainInfo(pageIndex);
            }
        });

        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(AgentDetailActivity.this.context));
        // Load-more stays off until the first response lets updateUI compare the loaded count with
        // the total.
        smartRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Data is fetched on every resume, including the first one after initData, starting
        // again from the first page.
        pageIndex = 1;
        getP().GetMainInfo(pageIndex);
    }



    @Override
    public OperatingP newP() {
        return new OperatingP(this, this);
    }

    /**
     * The OperatingV callbacks with an OperatingHomeBean, earnings or history are left empty; only
     * the AgentDetailBean overload below updates the screen.
     */
    @Override
    public void onHomeSuccess(OperatingHomeBean data) {

    }

    @Override
    public void onEarningSuccess(List<OperatingEarningBean> data) {

    }

    @Override
    public void onHistorySuccess(List<OperatingHistoryBean> data) {

    }

    /**
     * Both labels open OperatingHistoryDetailActivity; they differ only in the isHistory flag and
     * the template title passed.
     */
    @OnClick({R.id.tvHistory, R.id.tvYeJi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvHistory:
                Router.newIntent(this).to(OperatingHistoryDetailActivity.class).putBoolean("isHistory", true).putString("title", AppTools.getTemplateBean().HYMPLATFORM_TRADE_HISTORY_TITLE).launch();
                break;
            case R.id.tvYeJi:
                Router.newIntent(this).to(OperatingHistoryDetailActivity.class).putBoolean("isHistory", false).putString("title", AppTools.getTemplateBean().HYMPLATFORM_TRADE_DATA_TITLE).launch();
                break;
        }
    }

    @Override
    public void onHomeSuccess(AgentDetailBean data) {
        // Both indicators are stopped because this one callback serves both refresh and load-more
        // requests.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        homeBean=data;
        // A null response shows a toast and closes the screen instead of rendering empty data.
        if (homeBean == null) {
            T.showShort(context, "数据异常");
            finish();
            return;
        }
        updateUI();
    }

    @Override
    public void onError(String msg) {
        // A failed load-more steps back so the next attempt asks for the same page again: a failed
        // request for page 3 leaves pageIndex at 2, and the next load-more requests 3 again; page
        // 1 never drops below 1.
        if (pageIndex > 1) {
            pageIndex--;
        }
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        T.showShort(context, msg);
    }

    private void updateUI() {
        tvTotalAmount.setText(StringUtil.fen2Yuan(homeBean.getTotalTradeAmount()));
        tvConnectMonthAmount.setText(StringUtil.fen2Yuan(homeBean.getCurrentMonthTradeAmount()));
        tvRecommendCount.setText(homeBean.getTotalRecommandUserCount() + "");
        tvRecommendMonthCount.setText(homeBean.getCurrentMonthRecommandUserCount() + "");
        // Page 1 replaces the whole list, so a resume or refresh discards rows appended from later
        // pages.
        if (pageIndex == 1) {
            adapter.setList(homeBean.getSubList());
        } else {
            adapter.addData(homeBean.getSubList());
        }
        int total = homeBean.getTotal();
        // The page size is 20: with a total of 45, page 2 gives 40 < 45 and load-more stays on,
        // while page 3 gives 60 >= 45 and turns it off.
        if (pageIndex * 20 >= total) {
            smartRefreshLayout.setEnableLoadMore(false);
        } else {
            smartRefreshLayout.setEnableLoadMore(true);
        }
    }
}
