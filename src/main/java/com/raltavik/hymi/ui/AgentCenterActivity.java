/*
 * Shows an agent dashboard: it fetches platform summary data through the OperatingP presenter on
 * every resume and on pull-to-refresh, and renders the result. The presenter answers through the
 * OperatingV callbacks onHomeSuccess or onError. A successful reply is stored in homeBean, and
 * updateUI then fills the amount labels, records CURRENT_LEVEL and refills two lists. The first is
 * a short sub-platform list with a "more" button; the second is a three-column level grid whose
 * action button depends on CURRENT_LEVEL. homeBean and CURRENT_LEVEL are the state shared by
 * updateUI, the row binders, the level click listener and the tvMore click; both stay at their
 * defaults until the first successful reply.
 */
package com.raltavik.hymi.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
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
import com.raltavik.hymi.utils.AppConstant;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.GridItemDecoration;
import com.raltavik.hymi.utils.StringUtil;
import com.raltavik.hymi.view.OperatingV;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses OperatingP as its presenter type and implements OperatingV, so the presenter can deliver
 * results to the callbacks below.
 */
@Deprecated
public class AgentCenterActivity extends TitleBarActivity<OperatingP> implements OperatingV {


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


    @BindView(R.id.tvLeiJiRecommend)
    TextView tvLeiJiRecommend;
    @BindView(R.id.tvDangRecommendMonth)
    TextView tvDangRecommendMonth;
    @BindView(R.id.tvRecommendCount)
    TextView tvRecommendCount;
    @BindView(R.id.tvRecommendMonthCount)
    TextView tvRecommendMonthCount;


    @BindView(R.id.tvSummary)
    TextView tvSummary;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.recycler_viewLevel)
    RecyclerView recyclerViewLevel;
    /**
     * Sub-platform rows. Only updateUI and the tvMore click change its contents.
     */
    private BaseQuickAdapter<OperatingHomeBean.PlatformDataBean.SubPlatformDataBean, BaseViewHolder> adapter;
    /**
     * Level grid rows. They are bound against CURRENT_LEVEL, so they must be refilled after that
     * field changes.
     */
    private BaseQuickAdapter<OperatingHomeBean.LevelListBean, BaseViewHolder> adapterLevel;


    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Most recent successful reply. It is null until the first onHomeSuccess, and the tvMore click
     * checks it for that reason.
     */
    private OperatingHomeBean homeBean;

    /**
     * Number of sub-platform rows shown before "more" is tapped. For example, a list of 5 shows
     * rows 0 and 1 plus the button.
     */
    private int showSubCount = 2;


    /**
     * Only wires up views, adapters and listeners here. The first data request comes from
     * onResume, which runs after this.
     */
    @Override
    public void initData(Bundle savedInstanceState) {


        // The title comes from the "title" extra of the launching intent.
        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));
        toolbarTitleView.setRightText("缴费记录");
        toolbarTitleView.setRightTextVisibility(true);
        toolbarTitleView.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens AgentUpgradeRecordsActivity and passes the same text as the right-hand
                // button as its title.
                Router.newIntent(context).putString("title", "缴费记录").to(AgentUpgradeRecordsActivity.class).launch();
            }
        });
        // Every label here is read from AppTools.getTemplateBean(), which is called again for each
        // line.
        tvShouYi.setText(AppTools.getTemplateBean().HYMPLATFORM_MAIN_INCOME);
        tvBenYueJiaoYi.setText(AppTools.getTemplateBean().HYMPLATFORM_MAIN_MONTH_INCOME);
        tvYeJi.setText(AppTools.getTemplateBean().HYMPLATFORM_MAIN_TRADE);
        tvLeiJiJiaoYi.setText(AppTools.getTemplateBean().HYMPLATFORM_MAIN_TOTAL_INCOME);
        tvConnect.setText(AppTools.getTemplateBean().HYMPLATFORM_MAIN_SUB);
        tvMyOperating.setText(AppTools.getTemplateBean().HYMPLATFORM_MAIN_MINE);
        tvHistory.setText(AppTools.getTemplateBean().HYMPLATFORM_MAIN_HISTORY);
        tvDangYueJiaoYi.setText(AppTools.getTemplateBean().HYMPLATFORM_MAIN_MONTH_TRADE);
        tvCashback.setText(AppTools.getTemplateBean().HYMPLATFORM_MAIN_CASH);
        tvLeiJiRecommend.setText(AppTools.getTemplateBean().HYMPLATFORM_MAIN_TOTAL_USER_COUNT);
        tvDangRecommendMonth.setText(AppTools.getTemplateBean().HYMPLATFORM_MAIN_MONTH_USER_COUNT);

        (adapterLevel = new BaseQuickAdapter<OperatingHomeBean.LevelListBean, BaseViewHolder>(R.layout.item_agent_level) {
            @Override
            protected void convert(BaseViewHolder helper, final OperatingHomeBean.LevelListBean item) {
                ImageView image = helper.getView(R.id.image);
                // Hides the image in the first column of the three-column grid: positions 0, 3 and
                // 6 hide it, while 1, 2, 4 and 5 show it. Both branches set visibility because
                // view holders are recycled between positions.
                if (helper.getLayoutPosition() % 3 == 0) {
                    image.setVisibility(View.GONE);
                } else {
                    image.setVisibility(View.VISIBLE);
                }
                helper.setText(R.id.tvLevel, item.getName() + " ");
                // The rate text is the fixed prefix character followed by the value from
                // StringUtil.subZeroAndDot.
                helper.setText(R.id.tvProfit, "万" + StringUtil.subZeroAndDot(item.getProfitRate()));
                // Html.fromHtml renders the value in bold, followed by the unit in parentheses.
                helper.setText(R.id.tvPrice, Html.fromHtml(String.format("<b>%s </b>(元)", StringUtil.subZeroAndDot(item.getPrice()))));
                helper.setText(R.id.tvCount, Html.fromHtml(String.format("<b>%s </b>(人)", item.getRecommendUserCount())));
                helper.setText(R.id.tvLimit, item.getRegion() + item.getUnit());
                helper.setText(R.id.tvCount, Html.fromHtml(String.format("<b>%s </b>(人)", item.getRecommendUserCount())));
                // Compares each row with the level recorded by updateUI. With CURRENT_LEVEL 2,
                // level 1 hides its action, level 2 shows the current-level style and level 3
                // shows the upgrade style. Before the first reply CURRENT_LEVEL is 0.
                if (CURRENT_LEVEL > item.getLevel()) {
                    helper.setVisible(R.id.linOperation, false);
                } else if (CURRENT_LEVEL == item.getLevel()) {
                    helper.setVisible(R.id.linOperation, true);
                    helper.setText(R.id.tvOperation, "当前等级");
                    helper.setTextColorRes(R.id.tvOperation, R.color.text_blue);
                    helper.setBackgroundResource(R.id.tvOperation, R.mipmap.bg_agent_current);
                } else {
                    helper.setVisible(R.id.linOperation, true);
                    helper.setText(R.id.tvOperation, "付费升级");
                    helper.setTextColorRes(R.id.tvOperation, R.color.white);
                    helper.setBackgroundResource(R.id.tvOperation, R.drawable.btn_tran_circle_holl);
                }


            }
        }).addChildClickViewIds(R.id.linOperation);
        // Fires only for linOperation, the single child registered with addChildClickViewIds.
        adapterLevel.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OperatingHomeBean.LevelListBean itemLevel = (OperatingHomeBean.LevelListBean) adapter.getItem(position);
                // Tapping the row of the current level does nothing.
                if (itemLevel.getLevel() == CURRENT_LEVEL) {
                    return;
                }
                // Starts payment for the chosen level. The price is converted with
                // StringUtil.yuan2fen before being passed as the integer "Money".
                Router.newIntent(AgentCenterActivity.this)
                        .to(PayActivity.class)
                        .putBoolean("toOrderCenter", false)
                        .putInt("Type", 3)
                        .putInt("LevelId", itemLevel.getId())
                        .putInt("Money", StringUtil.yuan2fen(itemLevel.getPrice()))
                        .launch();


            }
        });
        // Converts 15 dp to pixels so the grid margins scale with screen density.
        int spacingInPixels = DensityUtils.dip2px(context, 15.0F);
        recyclerViewLevel.addItemDecoration(new GridItemDecoration.Builder(context)
                .size(2)
                .margin(spacingInPixels, spacingInPixels)
                .color(R.color.white)
                .isExistHead(false)
                .verSize(0)
                .showLastDivider(false)
                .showHeadDivider(false)
                .build());
        // Three columns, which matches the modulo-3 check in the level row binder.
        recyclerViewLevel.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerViewLevel.setAdapter(adapterLevel);

        // Binds one sub-platform row. The field labels come from the item itself, and the trade
        // amount goes through StringUtil.fen2Yuan.
        adapter = new BaseQuickAdapter<OperatingHomeBean.PlatformDataBean.SubPlatformDataBean, BaseViewHolder>(R.layout.item_agentcenter) {
            @Override
            protected void convert(BaseViewHolder helper, final OperatingHomeBean.PlatformDataBean.SubPlatformDataBean item) {
                helper.setText(R.id.tvName, item.getRealNameFieldName() + "：" + item.getName());
                helper.setText(R.id.tvJYL, item.getTradeFieldName());
                helper.setText(R.id.tvAmount, StringUtil.fen2Yuan(item.getCurrentMonthTradeAmount()));
                helper.setText(R.id.tvPhone, item.getPhoneFieldName() + "：" + item.getPhone());
                // Reuses the same template label as tvDangRecommendMonth in the header.
                helper.setText(R.id.tvTJS, AppTools.getTemplateBean().HYMPLATFORM_MAIN_MONTH_USER_COUNT);
                helper.setText(R.id.tvRecommendCount, item.getCurrentMonthRecommandUserCount() + "");
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);


        // Only refresh does any work, since load-more is switched off below.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh indicator is stopped by finishRefresh in onHomeSuccess or onError.
                getP().GetPlatformMainInfo();
            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setEnableLoadMore(false);
    }


    /**
     * Fetching on every resume means returning from PayActivity, WithdrawActivity or the other
     * screens reloads the balances and the current level.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getP().GetPlatformMainInfo();
    }

    @Override
    public OperatingP newP() {
        return new OperatingP(this, this);
    }

    /**
     * ButterKnife wires these four ids to this method, and the view id picks the branch.
     */
    @OnClick({R.id.tvYeJi, R.id.tvHistory, R.id.tvMore, R.id.tvCashback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvYeJi:
                // tvYeJi and tvHistory open the same screen. They differ only in the isHistory
                // flag and the template title.
                Router.newIntent(this).to(OperatingHistoryDetailActivity.class)
                        .putBoolean("isHistory", false)
                        .putString("title", AppTools.getTemplateBean().HYMPLATFORM_TRADE_DATA_TITLE)
                        .launch();
                break;
            case R.id.tvMore:
                // Does nothing until homeBean has loaded. Once the
                // full list is shown, the button hides itself.
                if (homeBean == null) {
                    break;
                }
                // Replaces the truncated copy with the full list. The next updateUI, on refresh or
                // resume, truncates it again and shows the button.
                adapter.setList(homeBean.getPlatformData().getSubPlatformData());
                tvMore.setVisibility(View.GONE);
                break;
            case R.id.tvHistory:
                Router.newIntent(this).to(OperatingHistoryDetailActivity.class)
                        .putBoolean("isHistory", true)
                        .putString("title", AppTools.getTemplateBean().HYMPLATFORM_TRADE_HISTORY_TITLE)
                        .launch();
                break;
            case R.id.tvCashback:
                // Launched for a result with AppConstant.INTENT_NORMAL_REQUEST and WalletType 4.
                Router.newIntent(this).to(WithdrawActivity.class)
                        .putString("title", "收益提现")
                        .putInt("WalletType", 4)
                        .requestCode(AppConstant.INTENT_NORMAL_REQUEST).launch();

                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_agentcenter;
    }

    @Override
    public void onEarningSuccess(List<OperatingEarningBean> data) {

    }

    @Override
    public void onHistorySuccess(List<OperatingHistoryBean> data) {

    }

    @Override
    public void onHomeSuccess(AgentDetailBean data) {

    }

    @Override
    public void onHomeSuccess(OperatingHomeBean data) {
        // Stops the refresh indicator before the null check, so it ends in both outcomes.
        smartRefreshLayout.finishRefresh();
        homeBean = data;
        // A null reply ends the screen after showing a message, so updateUI never runs with a null
        // homeBean.
        if (homeBean == null) {
            T.showShort(context, "数据异常");
            finish();
            return;
        }
        updateUI();
    }

    @Override
    public void onError(String msg) {
        // Keeps the previous homeBean and its rendered values and only reports the message.
        smartRefreshLayout.finishRefresh();
        T.showShort(context, msg);
    }

    /**
     * Starts at 0 until the first successful reply. It is read by the level row binder and the
     * level click listener.
     */
    private int CURRENT_LEVEL = 0;

    /**
     * Expects a non-null homeBean whose getPlatformData() is non-null; the platform data is
     * dereferenced without a check.
     */
    private void updateUI() {
        tvMoneyAmount.setText(StringUtil.fen2Yuan(homeBean.getCurrentMonthProfit()));
        tvBalanceAmount.setText(StringUtil.fen2Yuan(homeBean.getProfitBalance()));
        tvTotalAmount.setText(StringUtil.fen2Yuan(homeBean.getTotalIncome()));
        tvConnectMonthAmount.setText(StringUtil.fen2Yuan(homeBean.getPlatformData().getCurrentMonthTradeAmount()));
        tvRecommendCount.setText(homeBean.getTotalRecommandUserCount() + "");
        tvRecommendMonthCount.setText(homeBean.getPlatformData().getCurrentMonthRecommandUserCount() + "");
        // Set before adapterLevel.setList, so rows bound by that call compare against the new
        // level.
        CURRENT_LEVEL = homeBean.getLevel();
        tvSummary.setText(homeBean.getSummary());
        // An empty or null sub-platform list hides the "more" button and clears the adapter.
        if (homeBean.getPlatformData().getSubPlatformData() != null && !homeBean.getPlatformData().getSubPlatformData().isEmpty()) {
            List<OperatingHomeBean.PlatformDataBean.SubPlatformDataBean> subList = homeBean.getPlatformData().getSubPlatformData();
            if (subList.size() > showSubCount) {
                // Copies the first showSubCount items into a new ArrayList, so the adapter holds
                // its own list rather than a subList view backed by the bean's list.
                adapter.setList(new ArrayList<>(subList.subList(0, showSubCount)));
                tvMore.setVisibility(View.VISIBLE);
            } else {
                // A list with no more than showSubCount items, for example exactly 2, is shown in
                // full without the button.
                adapter.setList(subList);
                tvMore.setVisibility(View.GONE);
            }
        } else {
            tvMore.setVisibility(View.GONE);
            adapter.setList(null);
        }
        // A null or empty level list leaves the grid with its previous rows.
        if (homeBean.getLevelList() != null && !homeBean.getLevelList().isEmpty()) {
            adapterLevel.setList(homeBean.getLevelList());
        }
    }

}
