/*
 * Shows the user's earnings: a list header with the total, the current month and three balances,
 * followed by a paged list of wallet records. Each lazy resume resets pageIndex to 1 and asks the
 * presenter for both the income summary and the first page. The presenter answers through
 * onSuccess, onListSuccess or onError. pageIndex is shared by refresh, load-more, the empty-view
 * tap and the error path. earningsBean caches the last summary, so the summary and total taps can
 * open EarningsSummaryActivity or EarningsDetailActivity with the formatted total. Load-more
 * starts off, and each list reply switches it on or off.
 */
package com.raltavik.hymi.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.mvp.XLazyFragment;
import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.raltavik.baselib.T;
import com.raltavik.baselib.widget.TitleView;
import com.raltavik.hymi.R;
import com.raltavik.hymi.model.EarningsBean;
import com.raltavik.hymi.model.WalletRecordBean;
import com.raltavik.hymi.present.EarningsFP;
import com.raltavik.hymi.utils.AppConstant;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.MyItemDecoration;
import com.raltavik.hymi.utils.StringUtil;
import com.raltavik.hymi.view.EarningsFV;

public class EarningsFragment extends XLazyFragment<EarningsFP> implements EarningsFV, IFragment, View.OnClickListener {

    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.toolbar_title_view)
    TitleView toolbarTitleView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar_line)
    TextView toolbarLine;
    @BindView(R.id.toolbar_title_ll)
    LinearLayout toolbarTitleLl;

    private TextView tvTotalAmount, tvWithdrawFeedBack, tvWithdrawBenefit, tvWithdrawSubsidy, tvTotalCount, tvSummary, tvMonth, tvTotalAmountDetail,
    tvFX, tvFR, tvBT;
    private AppCompatTextView tvFeedBackAmount, tvBenefitAmount, tvDaBiaoAmount;
    private LinearLayout linTotalDetail;
    /**
     * Page number of the latest list request. Every first-page path sets it to 1, load-more raises
     * it, and a failed load-more lowers it again.
     */
    private int pageIndex;
    /**
     * The last summary reply, which may be null. onClick opens the summary or total screen only
     * when it is set.
     */
    private EarningsBean earningsBean;
    private BaseQuickAdapter<WalletRecordBean.RecordsBean, BaseViewHolder> adapter;

    public static EarningsFragment newInstance() {
        return new EarningsFragment();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle(AppTools.getTemplateBean().EARNINGS_TITLE);
        toolbarTitleView.setLeftIconVisibility(false);

        // ImmersionBar pads the title view for the status bar and keeps the status-bar text light.
        ImmersionBar.with(EarningsFragment.this)
                .statusBarDarkFont(false, 0.2f)
                .titleBar(toolbarTitleView)
                .init();

        adapter = new BaseQuickAdapter<WalletRecordBean.RecordsBean, BaseViewHolder>(R.layout.item_walletrecord) {
            @Override
            protected void convert(BaseViewHolder holder, final WalletRecordBean.RecordsBean item) {

                // Position 0 is the header, so rows run from 1 to size. A single row is rounded on
                // all sides, the first row on top, the last row at the bottom, and any others are
                // plain white.
                if (1 == adapter.getData().size()) {
                    holder.setBackgroundResource(R.id.linRoot, R.drawable.bg_module);
                } else if (1 == holder.getLayoutPosition()) {
                    holder.setBackgroundResource(R.id.linRoot, R.drawable.bg_module_top);
                } else if (holder.getLayoutPosition() == adapter.getData().size()) {
                    holder.setBackgroundResource(R.id.linRoot, R.drawable.bg_module_bottom);
                } else {
                    holder.setBackgroundResource(R.id.linRoot, R.color.white);
                }
                holder.setText(R.id.tvType, item.getName());
                // A "+" sign is added only when getMoney is positive, and the same test picks the
                // blue colour. Zero or negative amounts get no sign and the text_11 colour. For a
                // money value of 500 the text is "+" followed by getAddMoney.
                holder.setText(R.id.tvAmount, (item.getMoney() > 0 ? "+" : "") + item.getAddMoney());
                holder.setTextColor(R.id.tvAmount, ContextCompat.getColor(context, item.getMoney() > 0 ? R.color.text_blue : R.color.text_11));
                holder.setText(R.id.tvOrderNo, "" + item.getDesc());
                holder.setText(R.id.tvTime, item.getTradeTime());
            }
        };

        View empty = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view_top, null, false);
        empty.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Tapping the empty view reloads only the first list page; it does not request the
                // summary.
                pageIndex = 1;
                getP().GetList(pageIndex);
            }
        });
        adapter.setEmptyView(empty);

        View head = LayoutInflater.from(context).inflate(R.layout.head_earnings, null, false);
        // Clearing the headers first leaves exactly one header. setHeaderWithEmptyEnable keeps it
        // visible over an empty list, so the balances still show.
        adapter.removeAllHeaderView();
        adapter.setHeaderView(head);
        adapter.setHeaderWithEmptyEnable(true);

        // Header views are found in the inflated header rather than bound, because the header
        // belongs to the adapter.
        linTotalDetail = head.findViewById(R.id.linTotalDetail);

        tvTotalAmount = head.findViewById(R.id.tvTotalAmount);

        tvMonth = head.findViewById(R.id.tvMonth);

        tvWithdrawFeedBack = head.findViewById(R.id.tvWithdrawFeedBack);
        tvWithdrawBenefit = head.findViewById(R.id.tvWithdrawBenefit);
        tvWithdrawSubsidy = head.findViewById(R.id.tvWithdrawSubsidy);

        tvTotalCount = head.findViewById(R.id.tvTotalCount);
        tvSummary = head.findViewById(R.id.tvSummary);

        tvFeedBackAmount = head.findViewById(R.id.tvFeedBackAmount);
        tvBenefitAmount = head.findViewById(R.id.tvBenefitAmount);
        tvDaBiaoAmount = head.findViewById(R.id.tvDaBiaoAmount);
        tvTotalAmountDetail = head.findViewById(R.id.tvTotalAmountDetail);
        tvFX = head.findViewById(R.id.tvFX);
        tvFR = head.findViewById(R.id.tvFR);
        tvBT = head.findViewById(R.id.tvBT);

        // Both labels take their text from the template bean.
        tvSummary.setText(AppTools.getTemplateBean().EARNINGS_SUB_TITLE);
        tvTotalCount.setText(AppTools.getTemplateBean().INCOME_HOME_SECTION_TITLE);

        //查看概览
        tvSummary.setOnClickListener(this);
        // All five header taps go to onClick, which switches on the view id.
        linTotalDetail.setOnClickListener(this);
        tvWithdrawFeedBack.setOnClickListener(this);
        tvWithdrawBenefit.setOnClickListener(this);
        tvWithdrawSubsidy.setOnClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new MyItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.divider_20, false));
        recyclerView.setAdapter(adapter);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is raised before the request is sent; onError lowers it again if
                // the request fails.
                pageIndex += 1;
                getP().GetList(pageIndex);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Load-more is switched back on before the reload, so a list that had run out of
                // pages can page again. The reply then sets its final state.
                smartRefreshLayout.setEnableLoadMore(true);
                pageIndex = 1;
                getP().GetList(pageIndex);
            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        // Load-more stays off until a list reply shows that more pages exist.
        smartRefreshLayout.setEnableLoadMore(false);

    }

    @Override
    public EarningsFP newP() {
        return new EarningsFP();
    }

    @Override
    public View getBarView() {
        return toolbarTitleView;
    }

    @Override
    public void onSuccess(EarningsBean data) {
        // The reply is stored even when it is null. After a null reply, the next summary or total
        // tap requests the summary again instead of navigating.
        earningsBean = data;

        if (data != null) {

            tvTotalAmount.setText(StringUtil.fen2Yuan(data.getTotalIncome()));
            // getTitleData must not be null whenever data is not null, because it is read here
            // without a check.
            tvMonth.setText(String.format("%s：%s元", data.getTitleData().getI1T1IncomeTitle(), StringUtil.fen2Yuan(data.getCurrentMonthIncome())));

            tvFeedBackAmount.setText(StringUtil.fen2Yuan(data.getBackBalance()));
            tvBenefitAmount.setText(StringUtil.fen2Yuan(data.getProfitBalance()));
            tvDaBiaoAmount.setText(StringUtil.fen2Yuan(data.getTaskBalance()));

            tvTotalAmountDetail.setText(data.getTitleData().getI1T0IncomeTitle());
            tvFX.setText(data.getTitleData().getI2T0IncomeTitle());
            tvFR.setText(data.getTitleData().getI2T1IncomeTitle());
            tvBT.setText(data.getTitleData().getI2T2IncomeTitle());

        }

    }

    @Override
    public void onListSuccess(WalletRecordBean data) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // A null page or an empty later page changes neither the list nor the load-more state; an
        // empty first page clears the list. getRecords must be non-null here.
        if (data != null && !data.getRecords().isEmpty()) {
            // Page 1 replaces all rows; later pages are appended.
            if (pageIndex == 1) {
                adapter.setList(data.getRecords());
            } else {
                adapter.addData(data.getRecords());
            }
            // Load-more turns off once pageIndex times 20 reaches the total count. With a total of
            // 45, page 2 gives 40 and keeps it on, while page 3 gives 60 and turns it off.
            if ((pageIndex * 20) >= data.getTotalCount()) {
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                smartRefreshLayout.setEnableLoadMore(true);
            }
        } else if (data != null && pageIndex == 1) {
            adapter.setList(null);
            smartRefreshLayout.setEnableLoadMore(false);
        }

    }

    @Override
    public void onError(String message) {
        // Steps the page back if a load-more failed, ends any refresh or load-more indicator,
        // then shows the message.
        if (smartRefreshLayout.isLoading() && pageIndex > 1) {
            // This makes the next load-more ask for the failed page again. A failure on page 3
            // sets pageIndex back to 2, and the next swipe requests page 3.
            pageIndex -= 1;
        }
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();

        T.showShort(context, message);
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();

        // Runs on every lazy resume, so both the summary and the first page are requested again
        // each time.
        pageIndex = 1;
        getP().AccountIncome();
        getP().GetList(pageIndex);
    }

    @Deprecated
    private void setTotalSummary(int count) {
        tvTotalCount.setText(String.format("%s共%d笔:", "收益明细", count));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSummary:
                // Without a cached summary, the tap only requests the summary again; the user must
                // tap again after it arrives.
                if (null == earningsBean) {
                    getP().AccountIncome();
                } else {
                    Router.newIntent(getActivity()).to(EarningsSummaryActivity.class).putString("title", AppTools.getTemplateBean().EARNINGS_SUB_TITLE)
                            .putString("totalIncome", StringUtil.fen2Yuan(earningsBean.getTotalIncome())).launch();
                }
                break;
            //累计总收益
            case R.id.linTotalDetail:
                if (null == earningsBean) {
                    getP().AccountIncome();
                } else {
                    // The total is passed already formatted, and EarningsDetailActivity shows the
                    // string as it is.
                    Router.newIntent(getActivity()).to(EarningsDetailActivity.class).putString("totalIncome", StringUtil.fen2Yuan(earningsBean.getTotalIncome())).launch();
                }
                break;
            case R.id.tvWithdrawFeedBack:
                // Each of the three withdraw buttons opens WithdrawActivity with its own title and
                // a WalletType. tvWithdrawFeedBack sends 1, tvWithdrawBenefit 2 and
                // tvWithdrawSubsidy 3. All three launch with the INTENT_NORMAL_REQUEST request
                // code.
                Router.newIntent(getActivity()).to(WithdrawActivity.class).putString("title", "返现提现").putInt("WalletType", 1).requestCode(AppConstant.INTENT_NORMAL_REQUEST).launch();
                break;
            case R.id.tvWithdrawBenefit:
                Router.newIntent(getActivity()).to(WithdrawActivity.class).putString("title", "分润提现").putInt("WalletType", 2).requestCode(AppConstant.INTENT_NORMAL_REQUEST).launch();
                break;
            case R.id.tvWithdrawSubsidy:
                Router.newIntent(getActivity()).to(WithdrawActivity.class).putString("title", "补贴提现").putInt("WalletType", 3).requestCode(AppConstant.INTENT_NORMAL_REQUEST).launch();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        // Shares this layout with EarningsDetailActivity.
        return R.layout.fragment_earnings;
    }
}
