/*
 * Shows an operating-center dashboard: captions come from the template bean returned by
 * AppTools.getTemplateBean(), and figures come from an OperatingHomeBean requested through the
 * presenter's GetPlatformMainInfo. initData wires the views, the sub-platform list adapter and
 * pull-to-refresh, then issues the first request, and each pull-down issues it again. Results
 * return through onHomeSuccess, which stores the bean in homeBean and calls updateUI, or through
 * onError. homeBean is the state shared with onViewClicked, which uses it to expand the shortened
 * list; the other four clickable captions open detail, history or withdrawal screens.
 */
package com.raltavik.hymi.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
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
import com.raltavik.baselib.widget.html.HTMLWebView;
import com.raltavik.hymi.R;
import com.raltavik.hymi.model.AgentDetailBean;
import com.raltavik.hymi.model.OperatingEarningBean;
import com.raltavik.hymi.model.OperatingHistoryBean;
import com.raltavik.hymi.model.OperatingHomeBean;
import com.raltavik.hymi.present.OperatingP;
import com.raltavik.hymi.utils.AppConstant;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;
import com.raltavik.hymi.view.OperatingV;

import java.util.List;

/**
 * @Description: 运营中心
 */
@Deprecated
public class OperatingCenterActivity extends TitleBarActivity<OperatingP> implements OperatingV {
    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.toolbar_line)
    TextView toolbarLine;
    @BindView(R.id.tvShouYi)
    TextView tvShouYi;
    @BindView(R.id.tvMoneyAmount)
    TextView tvMoneyAmount;
    @BindView(R.id.tvBenYueJiaoYi)
    TextView tvBenYueJiaoYi;
    @BindView(R.id.tvBalanceAmount)
    TextView tvBalanceAmount;
    @BindView(R.id.tvCashback)
    TextView tvCashback;
    @BindView(R.id.linTotalDetail)
    LinearLayout linTotalDetail;
    @BindView(R.id.tvYeJi)
    TextView tvYeJi;
    @BindView(R.id.tvTotalAmount)
    TextView tvTotalAmount;
    @BindView(R.id.tvLeiJiJiaoYi)
    TextView tvLeiJiJiaoYi;
    @BindView(R.id.tvActiveCount)
    TextView tvActiveCount;
    @BindView(R.id.tvLeiJiJiHuo)
    TextView tvLeiJiJiHuo;
    @BindView(R.id.tvConnect)
    TextView tvConnect;
    @BindView(R.id.tvMore)
    TextView tvMore;
    @BindView(R.id.tvMyOperating)
    TextView tvMyOperating;
    @BindView(R.id.tvHistory)
    TextView tvHistory;
    @BindView(R.id.tvDangYueJiaoYi)
    TextView tvDangYueJiaoYi;
    @BindView(R.id.tvConnectMonthAmount)
    TextView tvConnectMonthAmount;
    @BindView(R.id.tvDangYueJiHuo)
    TextView tvDangYueJiHuo;
    @BindView(R.id.tvConnectActiveCount)
    TextView tvConnectActiveCount;
    @BindView(R.id.tvLeiJiGas)
    TextView tvLeiJiGas;
    @BindView(R.id.tvLeiJiRecommend)
    TextView tvLeiJiRecommend;
    @BindView(R.id.tvDangYueGas)
    TextView tvDangYueGas;
    @BindView(R.id.tvDangRecommendMonth)
    TextView tvDangRecommendMonth;
    @BindView(R.id.tvTotalGasAmount)
    TextView tvTotalGasAmount;
    @BindView(R.id.tvRecommendCount)
    TextView tvRecommendCount;
    @BindView(R.id.tvGasMonthAmount)
    TextView tvGasMonthAmount;
    @BindView(R.id.tvRecommendMonthCount)
    TextView tvRecommendMonthCount;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.htmlwebview_web)
    HTMLWebView htmlwebviewWeb;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;


    /**
     * Rows are SubPlatformDataBean items; updateUI and the tvMore click always replace the whole
     * list with setList rather than appending to it.
     */
    private BaseQuickAdapter<OperatingHomeBean.PlatformDataBean.SubPlatformDataBean, BaseViewHolder> adapter;
    /**
     * Last bean delivered to onHomeSuccess; null until the first response, which is why the tvMore
     * branch checks it before use.
     */
    private OperatingHomeBean homeBean;
    /**
     * Number of rows shown before tvMore is clicked. With 5 sub-platform entries updateUI shows
     * entries 0 and 1 and reveals tvMore; with exactly 2 it shows both and hides tvMore, because
     * the test is strictly greater than.
     */
    private int showSubCount = 2;

    /**
     * The order matters: captions, adapter and refresh listener are all set up before the final
     * GetPlatformMainInfo call, because a successful result ends in updateUI, which writes to
     * these views and to adapter.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // Title comes from the "title" extra; every screen this activity opens is passed its own
        // title under the same key.
        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));
        // Each caption line calls AppTools.getTemplateBean() again and takes one field from it,
        // instead of using layout strings.
        tvShouYi.setText(AppTools.getTemplateBean().HYMPLATFORM_MAIN_INCOME);
        tvBenYueJiaoYi.setText(AppTools.getTemplateBean().HYMPLATFORM_MAIN_MONTH_INCOME);
        tvYeJi.setText(AppTools.getTemplateBean().HYMPLATFORM_MAIN_TRADE);
        tvLeiJiJiaoYi.setText(AppTools.getTemplateBean().HYMPLATFORM_MAIN_TOTAL_INCOME);
        tvLeiJiJiHuo.setText(AppTools.getTemplateBean().HYMPLATFORM_MAIN_TOTAL_ACTIVE);
        tvConnect.setText(AppTools.getTemplateBean().HYMPLATFORM_MAIN_SUB);
        tvMyOperating.setText(AppTools.getTemplateBean().HYMPLATFORM_MAIN_MINE);
        tvHistory.setText(AppTools.getTemplateBean().HYMPLATFORM_MAIN_HISTORY);
        tvDangYueJiaoYi.setText(AppTools.getTemplateBean().HYMPLATFORM_MAIN_MONTH_TRADE);
        tvDangYueJiHuo.setText(AppTools.getTemplateBean().HYMPLATFORM_MAIN_MONTH_ACTIVE);
        tvCashback.setText(AppTools.getTemplateBean().HYMPLATFORM_MAIN_CASH);
        tvLeiJiGas.setText(AppTools.getTemplateBean().HYMPLATFORM_MAIN_TOTAL_GAS_AMOUNT);
        tvLeiJiRecommend.setText(AppTools.getTemplateBean().HYMPLATFORM_MAIN_TOTAL_USER_COUNT);
        tvDangYueGas.setText(AppTools.getTemplateBean().HYMPLATFORM_MAIN_MONTH_GAS_AMOUNT);
        tvDangRecommendMonth.setText(AppTools.getTemplateBean().HYMPLATFORM_MAIN_MONTH_USER_COUNT);
        // Binds one sub-platform per row; the item's field-name getters supply most captions, but
        // the gas and user-count captions reuse the template keys of the page-level monthly
        // figures.
        adapter = new BaseQuickAdapter<OperatingHomeBean.PlatformDataBean.SubPlatformDataBean, BaseViewHolder>(R.layout.item_operatingcenter) {
            @Override
            protected void convert(BaseViewHolder viewHolder, final OperatingHomeBean.PlatformDataBean.SubPlatformDataBean item) {
                // Caption and value are joined with a full-width colon, as in the phone line
                // below.
                viewHolder.setText(R.id.tvName, item.getRealNameFieldName() + "：" + item.getName());
                viewHolder.setText(R.id.tvJYL, item.getTradeFieldName());
                viewHolder.setText(R.id.tvJHS, item.getActiveFieldName());
                viewHolder.setText(R.id.tvAmount, StringUtil.fen2Yuan(item.getCurrentMonthTradeAmount()));
                // The count is concatenated with an empty string so it is passed as text; the int
                // overload of setText would treat it as a string resource ID.
                viewHolder.setText(R.id.tvActiveCount, item.getCurrentMonthActiveCount() + "");
                viewHolder.setText(R.id.tvPhone, item.getPhoneFieldName() + "：" + item.getPhone());
                viewHolder.setText(R.id.tvJYE, AppTools.getTemplateBean().HYMPLATFORM_MAIN_MONTH_GAS_AMOUNT);
                viewHolder.setText(R.id.tvTJS, AppTools.getTemplateBean().HYMPLATFORM_MAIN_MONTH_USER_COUNT);
                viewHolder.setText(R.id.tvGasAmount, StringUtil.fen2Yuan(item.getCurrentMonthGasAmount()));
                viewHolder.setText(R.id.tvRecommendCount, item.getCurrentMonthRecommandUserCount() + "");

            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // Pulling down re-requests the same data; onHomeSuccess and onError both call
            // finishRefresh to end the header animation.
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getP().GetPlatformMainInfo();
            }

            // Load-more is switched off below, so only the refresh half of this listener is ever
            // reached.
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setEnableLoadMore(false);
        // Placeholder content shown until updateUI loads the policy URL.
        htmlwebviewWeb.loadDataWithBaseURL("加载中...", "text/html", "utf-8");
        // First load; later loads come only from pull-to-refresh.
        getP().GetPlatformMainInfo();
    }

    @Override
    public OperatingP newP() {
        return new OperatingP(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_operatingcenter2;
    }

    /**
     * Four of these IDs open another screen through Router, each with a title read from the
     * template bean except withdrawal, which has a fixed one; tvMore expands the list in place.
     */
    @OnClick({R.id.tvShouYi, R.id.tvCashback, R.id.tvYeJi, R.id.tvMore, R.id.tvHistory})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvShouYi:
                Router.newIntent(this).to(OperatingEarningsDetailActivity.class)
                        .putString("title", AppTools.getTemplateBean().HYMPLATFORM_TRADE_INCOME_TITLE)
                        .launch();
                break;
            case R.id.tvCashback:
                // Also passes WalletType 4 and the request code AppConstant.INTENT_NORMAL_REQUEST.
                Router.newIntent(this).to(WithdrawActivity.class)
                        .putString("title", "收益提现")
                        .putInt("WalletType", 4)
                        .requestCode(AppConstant.INTENT_NORMAL_REQUEST)
                        .launch();
                break;
            case R.id.tvYeJi:
                // tvYeJi and tvHistory open the same screen, differing only in the isHistory flag
                // and the title.
                Router.newIntent(this).to(OperatingHistoryDetailActivity.class)
                        .putBoolean("isHistory", false)
                        .putString("title", AppTools.getTemplateBean().HYMPLATFORM_TRADE_DATA_TITLE)
                        .launch();
                break;
            case R.id.tvMore:
                // Does nothing until homeBean has loaded. A later refresh runs updateUI again,
                // which shortens the list and may show "more" again.
                if (homeBean == null) {
                    break;
                }
                // Replaces the shortened list with the full one held in homeBean.
                adapter.setList(homeBean.getPlatformData().getSubPlatformData());
                tvMore.setVisibility(View.GONE);
                break;
            case R.id.tvHistory:
                Router.newIntent(this).to(OperatingHistoryDetailActivity.class)
                        .putBoolean("isHistory", true)
                        .putString("title", AppTools.getTemplateBean().HYMPLATFORM_TRADE_HISTORY_TITLE)
                        .launch();
                break;
        }
    }

    @Override
    public void onHomeSuccess(OperatingHomeBean homeBean) {
        // finishRefresh runs first so the header stops even on the null path, where the screen
        // closes.
        smartRefreshLayout.finishRefresh();
        // The field is overwritten before the null check, so a null response also discards the
        // previous bean.
        this.homeBean = homeBean;
        if (null == this.homeBean) {
            T.showShort(context, "数据异常");
            finish();
            return;
        }
        updateUI();
    }

    @Override
    public void onHomeSuccess(AgentDetailBean agentDetailBean) {

    }

    @Override
    public void onEarningSuccess(List<OperatingEarningBean> list) {

    }

    @Override
    public void onHistorySuccess(List<OperatingHistoryBean> list) {

    }

    /**
     * Ends any pull-to-refresh before reporting the error; homeBean and the figures already shown
     * keep their last values.
     */
    @Override
    public void onError(String error) {
        smartRefreshLayout.finishRefresh();
        T.showShort(context, error);
    }

    /**
     * Writes every figure from homeBean to its view, so the caller must ensure homeBean is
     * non-null, as onHomeSuccess does. Amounts pass through StringUtil.fen2Yuan and counts become
     * text with + "" for the reason given in the adapter.
     */
    private void updateUI() {
        tvMoneyAmount.setText(StringUtil.fen2Yuan(homeBean.getCurrentMonthProfit()));
        tvBalanceAmount.setText(StringUtil.fen2Yuan(homeBean.getProfitBalance()));
        tvTotalAmount.setText(StringUtil.fen2Yuan(homeBean.getTotalIncome()));
        tvActiveCount.setText(homeBean.getTotalActiveCount() + "");
        tvConnectMonthAmount.setText(StringUtil.fen2Yuan(homeBean.getPlatformData().getCurrentMonthTradeAmount()));
        tvConnectActiveCount.setText(homeBean.getPlatformData().getCurrentMonthActiveCount() + "");
        tvTotalGasAmount.setText(StringUtil.fen2Yuan(homeBean.getTotalGasAmount()));
        tvRecommendCount.setText(homeBean.getTotalRecommandUserCount() + "");
        tvGasMonthAmount.setText(StringUtil.fen2Yuan(homeBean.getPlatformData().getCurrentMonthGasAmount()));
        tvRecommendMonthCount.setText(homeBean.getPlatformData().getCurrentMonthRecommandUserCount() + "");
        // When the list is null or empty, "more" is hidden and the adapter is cleared.
        if (null == homeBean.getPlatformData().getSubPlatformData() || homeBean.getPlatformData().getSubPlatformData().isEmpty()) {
            tvMore.setVisibility(View.GONE);
            adapter.setList(null);
        } else if (homeBean.getPlatformData().getSubPlatformData().size() > showSubCount) {
            // only the first entries are shown until "more" is clicked
            tvMore.setVisibility(View.VISIBLE);
            adapter.setList(homeBean.getPlatformData().getSubPlatformData().subList(0, showSubCount));
        } else {
            tvMore.setVisibility(View.GONE);
            adapter.setList(homeBean.getPlatformData().getSubPlatformData());
        }
        // Replaces the placeholder loaded in initData with the page at the bean's policy URL.
        htmlwebviewWeb.loadUrl(homeBean.getPolicyUrl());
    }
}
