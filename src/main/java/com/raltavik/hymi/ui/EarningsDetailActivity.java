/*
 * Shows a per-month income breakdown. The caller's "totalIncome" extra goes into a list header,
 * and the presenter's AccountIncomeDetail request fills the list through onSuccess. Tapping a
 * month opens a centered dialog with that month's back, profit, task and agent amounts. initData
 * must run first, because it creates the adapter and the header views that onSuccess and onError
 * use. Pull-to-refresh and load-more are both switched off, so the detail request is sent again
 * only when the user taps the empty view.
 */
package com.raltavik.hymi.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hbw020.androidcustomizedialogandpopupwindow.presenter.IDialog;
import com.hbw020.androidcustomizedialogandpopupwindow.presenter.SYDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.raltavik.baselib.T;
import com.raltavik.baselib.widget.TitleView;
import com.raltavik.hymi.R;
import com.raltavik.hymi.model.EarningsDetailBean;
import com.raltavik.hymi.model.EarningsSummaryBean;
import com.raltavik.hymi.present.EarningsDetailTP;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.MyItemDecoration;
import com.raltavik.hymi.utils.StringUtil;
import com.raltavik.hymi.view.EarningsDetailTV;

import java.util.List;

public class EarningsDetailActivity extends LoginedActivity<EarningsDetailTP> implements EarningsDetailTV {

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
    /**
     * Header text views. They are found in the inflated header inside initData rather than bound,
     * because the header lives inside the adapter and not in the activity layout.
     */
    private TextView tvTotalAmount, tvSummary;
    private BaseQuickAdapter<EarningsDetailBean.DetailBean, BaseViewHolder> adapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle("累计总收益");

        adapter = new BaseQuickAdapter<EarningsDetailBean.DetailBean, BaseViewHolder>(R.layout.item_earningsdetail) {
            @Override
            protected void convert(BaseViewHolder holder, final EarningsDetailBean.DetailBean item) {

                // The header takes layout position 0, so data rows sit at positions 1 to size. A
                // single row gets the fully rounded background, the first row the top-rounded one,
                // the last row the bottom-rounded one, and any others plain white. With three rows
                // at positions 1, 2 and 3 this gives top, white, bottom.
                if (1 == adapter.getData().size()) {
                    holder.setBackgroundResource(R.id.linRoot, R.drawable.bg_module);
                } else if (1 == holder.getLayoutPosition()) {
                    holder.setBackgroundResource(R.id.linRoot, R.drawable.bg_module_top);
                } else if (holder.getLayoutPosition() == adapter.getData().size()) {
                    holder.setBackgroundResource(R.id.linRoot, R.drawable.bg_module_bottom);
                } else {
                    holder.setBackgroundResource(R.id.linRoot, R.color.white);
                }
                holder.setText(R.id.tvMonth, item.getMonth());
                holder.setText(R.id.tvMoney, StringUtil.fen2Yuan(item.getIncome()) + "元");
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                // The clicked month's bean is captured here so that the dialog's build callback
                // can fill the title and the four amounts from it.
                final EarningsDetailBean.DetailBean bean = (EarningsDetailBean.DetailBean) adapter.getItem(position);

                new SYDialog.Builder(context)
                        .setDialogView(R.layout.dialog_earningsdetail)//自定义布局
                        .setAnimStyle(R.style.translate_style)//动画
                        .setScreenWidthP(0.85f)//屏幕宽度比例
                        .setGravity(Gravity.CENTER)//中心
                        .setWindowBackgroundP(0.2f)//背景透明
                        .setCancelable(true)//是否点击取消
                        .setCancelableOutSide(true)//是否点击外部取消
                        .setOnDismissListener(new IDialog.OnDismissListener() {
                            @Override
                            public void onDismiss(IDialog dialog) {
                            }
                        })
                        .setBuildChildListener(new IDialog.OnBuildListener() {
                            @Override
                            public void onBuildChildView(final IDialog dialog,
                                                         View view, int layoutRes) {

                                TextView tvTitle = view.findViewById(R.id.tvTitle);
                                TextView tvBack = view.findViewById(R.id.tvBack);
                                TextView tvProfit = view.findViewById(R.id.tvProfit);
                                TextView tvSubsidy = view.findViewById(R.id.tvSubsidy);
                                TextView tvAgent = view.findViewById(R.id.tvAgent);
                                TextView daili = view.findViewById(R.id.daili);

                                tvTitle.setText(bean.getMonth());
                                tvBack.setText(StringUtil.fen2Yuan(bean.getBackIncome()));
                                tvProfit.setText(StringUtil.fen2Yuan(bean.getProfitIncome()));
                                tvSubsidy.setText(StringUtil.fen2Yuan(bean.getTaskIncome()));
                                tvAgent.setText(StringUtil.fen2Yuan(bean.getAgentIncome()));
                                // The agent label's text comes from the template bean rather than
                                // from the dialog layout.
                                daili.setText(AppTools.getTemplateBean().INCOME_TOTAL_ALERT_AGENT_TITLE);

                            }
                        })
                        .show();
            }
        });

        // Tapping the empty view sends the detail request again; the no-double-click listener
        // filters quick repeat taps so one tap does not send it twice.
        View empty = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        empty.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                getP().AccountIncomeDetail();
            }
        });
        adapter.setEmptyView(empty);

        View head = LayoutInflater.from(context).inflate(R.layout.head_earningsdetail, null, false);
        // Clearing the headers first leaves exactly one header. setHeaderWithEmptyEnable keeps
        // that header, and the total it shows, visible while the list is empty.
        adapter.removeAllHeaderView();
        adapter.setHeaderView(head);
        adapter.setHeaderWithEmptyEnable(true);

        tvTotalAmount = head.findViewById(R.id.tvTotalAmount);
        tvSummary = head.findViewById(R.id.tvSummary);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new MyItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.divider_20, false));
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));

        // Both pull gestures are off, so the empty view is the only way to reload on this screen.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);

        // The total is shown exactly as received. EarningsFragment sends it already formatted
        // through fen2Yuan.
        tvTotalAmount.setText(getIntent().getStringExtra("totalIncome"));

        getP().AccountIncomeDetail();

    }

    @Override
    public EarningsDetailTP newP() {
        return new EarningsDetailTP(this, this);
    }

    @Override
    public void onSuccess(EarningsDetailBean data) {
        // A null reply leaves the list and the summary as they were. Otherwise setList replaces
        // all rows with the returned months.
        if (data != null) {
            adapter.setList(data.getDetail());
            // A null title leaves the summary empty.
            tvSummary.setText(data.getTitle() == null ? "" : "" + data.getTitle());
        }
    }

    @Override
    public void onSuccess(List<EarningsSummaryBean> data) {

    }

    @Override
    public void onError(String message) {

        // Ends any running refresh or load indicator, then shows the message as a short toast.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();

        T.showShort(context, message);
    }

    @Override
    public int getLayoutId() {
        // Uses the same layout as EarningsFragment, which is why both classes bind the same six
        // view ids.
        return R.layout.fragment_earnings;
    }

}
