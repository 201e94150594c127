/*
 * Shows a list of earnings summary rows for one of three periods picked in a radio group, under a
 * total amount handed in by the launching intent. initData wires the radio group, the list
 * adapter, a tappable empty view and pull-to-refresh, and each of these calls the presenter's
 * GetIncomeSum with the current time field. The presenter answers through onSuccess(List) or
 * onError, and both end the refresh animation. The time field is the one piece of state shared by
 * the selector and the reload paths, so a refresh or retry always asks for the last chosen period.
 */
package com.raltavik.hymi.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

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

public class EarningsSummaryActivity extends LoginedActivity<EarningsDetailTP> implements EarningsDetailTV {
    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.tvTotalAmount)
    TextView tvTotalAmount;
    @BindView(R.id.tvZSY)
    TextView tvZSY;
    @BindView(R.id.rbLeft)
    RadioButton rbLeft;
    @BindView(R.id.rbMiddle)
    RadioButton rbMiddle;
    @BindView(R.id.rbRight)
    RadioButton rbRight;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.toolbar_title_ll)
    LinearLayout toolbarTitleLl;
    @BindView(R.id.toolbar_title_view)
    TitleView toolbarTitleView;
    private BaseQuickAdapter<EarningsSummaryBean, BaseViewHolder> adapter;
    /**
     * Period code passed to GetIncomeSum. It starts at 99, the same value the left button sets.
     */
    private int time=99;

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));
        rbLeft.setText(AppTools.getTemplateBean().EARNINGS_DATE_YESTERDAY);
        rbMiddle.setText(AppTools.getTemplateBean().EARNINGS_DATE_MONTH);
        rbRight.setText(AppTools.getTemplateBean().EARNINGS_DATE_TOTAL);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The listener reads each button's checked state instead of checkedId. Left,
                // middle and right map to 99, 3 and -1. If none is checked, time keeps its
                // previous value and the same period is requested again.
                if (rbLeft.isChecked()) {
                    time=99;
                } else if (rbMiddle.isChecked()) {
                    time=3;
                } else if (rbRight.isChecked()) {
                    time=-1;
                }
                // Clearing the rows before the request lets the empty view show while the new
                // period loads, so rows from the old period are not left on screen.
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                getP().GetIncomeSum(time);
            }
        });
        adapter=new BaseQuickAdapter<EarningsSummaryBean, BaseViewHolder>(R.layout.item_earnings_summary) {

            @Override
            protected void convert(BaseViewHolder viewHolder, final EarningsSummaryBean item) {

                viewHolder.setText(R.id.tvTitle, item.getName());
                // Each row shows the item name and its money formatted to two decimals, followed
                // by a fixed unit suffix.
                viewHolder.setText(R.id.tvTotalAmount, StringUtil.format2Decimal(item.getMoney()) + "\u5143");

            }
        };
        View view = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        // Tapping the empty view retries the load for the current period. The no-double-click
        // listener keeps rapid taps from sending duplicate requests.
        view.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                getP().GetIncomeSum(time);
            }
        });
        adapter.setEmptyView(view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new MyItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.divider_20, true));
        recyclerView.setAdapter(adapter);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // Load-more is switched off below, so this callback has nothing to do and only refresh
            // triggers a reload.
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getP().GetIncomeSum(time);
            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setEnableLoadMore(false);
        // The total is shown exactly as the caller passed it as a string extra. The presenter
        // response never updates it.
        tvTotalAmount.setText(getIntent().getStringExtra("totalIncome"));
        // Initial load for the starting period, 99.
        getP().GetIncomeSum(time);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_earnings_summary;
    }

    @Override
    public EarningsDetailTP newP() {
        return new EarningsDetailTP(this, this);
    }

    @Override
    public void onSuccess(List<EarningsSummaryBean> data) {
        // The refresh animation ends either way. A null list leaves the current rows, or the empty
        // view, in place.
        smartRefreshLayout.finishRefresh();
        if (data != null){
            adapter.setList(data);
        }
    }

    @Override
    public void onError(String message) {
        // On error the list is left unchanged, and the message is shown as a short toast.
        smartRefreshLayout.finishRefresh();
        T.showShort(context, message);
    }

    /**
     * The view interface also delivers a detail bean, which this screen ignores.
     */
    @Override
    public void onSuccess(EarningsDetailBean data) {

    }

}
