/*
 * Shows team performance totals and a per-category list for a chosen time range. The range is one
 * int, time, set by the yesterday and month radio buttons or by a date picked from the list that
 * GetQueryTime loads. Every change sends TeamDetail(time) to the presenter, whose
 * onTeamDetailSuccess or onError fills the screen or stops the refresh spinner. Pulling down and
 * tapping the empty view resend the same request.
 */
package com.raltavik.hymi.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.raltavik.baselib.T;
import com.raltavik.hymi.R;
import com.raltavik.hymi.model.MyTeamBean;
import com.raltavik.hymi.model.PersonalDetailBean;
import com.raltavik.hymi.model.PersonalTypeBean;
import com.raltavik.hymi.model.SearchDateBean;
import com.raltavik.hymi.model.TeamDetailBean;
import com.raltavik.hymi.present.TeamWorkTP;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.MyItemDecoration;
import com.raltavik.hymi.utils.StringUtil;
import com.raltavik.hymi.view.TeamWorkTV;

import java.util.ArrayList;
import java.util.List;

public class PerformanceTeamActivity extends LoginedActivity<TeamWorkTP> implements TeamWorkTV {
    @BindView(R.id.rbLast)
    RadioButton rbLast;
    @BindView(R.id.rbMonth)
    RadioButton rbMonth;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.tvTotalAmount)
    TextView tvTotalAmount;
    @BindView(R.id.tvHuiZong)
    TextView tvHuiZong;
    @BindView(R.id.tvShuJu)
    TextView tvShuJu;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Starts at 99, the value the rbLast button sets, so the first request asks for the same range
     * as that button.
     */
    private int time = 99;
    private BaseQuickAdapter<TeamDetailBean.DetailListBean, BaseViewHolder> adapter;
    /**
     * Date choices for the picker. The same list object is refilled in place, so showDateChoice
     * gets whatever the last GetQueryTime result held, or an empty list if it has not answered
     * yet.
     */
    private List<SearchDateBean> dates = new ArrayList<>();

    public int getLayoutId() {
        return R.layout.activity_performance_team;
    }

    @Override
    public TeamWorkTP newP() {
        return new TeamWorkTP(this, this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));
        rbLast.setText(AppTools.getTemplateBean().TEAM_DATE_YESTERDAY);
        rbMonth.setText(AppTools.getTemplateBean().TEAM_DATE_MONTH);
        tvDate.setText(AppTools.getTemplateBean().TEAM_DATE_OTHER);
        tvHuiZong.setText(AppTools.getTemplateBean().TEAM_SUMMARY);
        tvShuJu.setText(AppTools.getTemplateBean().TEAM_DATA);

        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // This listener also runs when onDateSelected calls clearCheck. With neither
                // button checked both branches are skipped, so there is no second request and the
                // picked date label stays.
                if (rbLast.isChecked()) {
                    time = 99;
                    onTimeChange();
                    // Choosing a radio range puts the date text back to its generic label, since
                    // no picked date is in force any more.
                    tvDate.setText(AppTools.getTemplateBean().TEAM_DATE_OTHER);
                } else if (rbMonth.isChecked()) {
                    time = 3;
                    onTimeChange();
                    tvDate.setText(AppTools.getTemplateBean().TEAM_DATE_OTHER);
                }
            }
        });

        adapter = new BaseQuickAdapter<TeamDetailBean.DetailListBean, BaseViewHolder>(R.layout.item_performance_team) {
            @Override
            protected void convert(BaseViewHolder helper, final TeamDetailBean.DetailListBean item) {
                // A decimalValue of -1 means the integer value is shown: intValue 12 with unit "x"
                // reads "12x". Otherwise the decimal is formatted by format2Decimal, and each row
                // uses its own unit.
                helper.setText(R.id.tvType, item.getName())
                        .setText(R.id.tvSummary, "" + (-1 == item.getDecimalValue() ? item.getIntValue() : StringUtil.format2Decimal(item.getDecimalValue())) + item.getUnit());
            }
        };

        View emptyView = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        emptyView.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                getP().TeamDetail(time);
            }
        });
        adapter.setEmptyView(emptyView);

        View headView = LayoutInflater.from(context).inflate(R.layout.head_performance_team, null, false);
        adapter.setHeaderView(headView);
        adapter.setHeaderWithEmptyEnable(true);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new MyItemDecoration(context, 1, R.drawable.divider_20, false, true));
        recyclerView.setAdapter(adapter);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getP().TeamDetail(time);
            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setEnableLoadMore(false);

        getP().GetQueryTime();
        // The date list and the first detail are requested together; the detail does not wait for
        // the dates.
        getP().TeamDetail(time);
    }

    @OnClick(R.id.tvDate)
    public void onViewClicked() {
        getP().showDateChoice(dates);
    }

    @Override
    public void onQueryTimeSuccess(List<SearchDateBean> data) {
        // A null list keeps the previous dates rather than emptying the picker.
        if (data != null) {
            dates.clear();
            dates.addAll(data);
        }
    }

    @Override
    public void onDateSelected(SearchDateBean data) {
        // Picking the range already in force does nothing: with time 3 from the month button, a
        // date with id 3 is ignored and the month button stays checked.
        if (data.getId() != time) {
            tvDate.setText(data.getName());
            time = data.getId();
            onTimeChange();
            // Cleared after time is set, because the check-change listener then sees no button
            // checked and leaves time and the label alone.
            rg.clearCheck();
        }
    }

    @Override
    public void onPersonalDetailSuccess(PersonalDetailBean data) {

    }

    @Override
    public void onTeamSuccess(MyTeamBean data) {

    }

    @Override
    public void onTeamDetailSuccess(TeamDetailBean data) {
        // Stopped before the null check so that a null response still ends the refresh.
        smartRefreshLayout.finishRefresh();
        if (data != null) {
            tvCount.setText("" + data.getTotalUserCount());
            tvTotalAmount.setText(data.getTotalData());
        }
        // A null response empties the list, and the header stays because setHeaderWithEmptyEnable
        // was turned on.
        adapter.setList(data != null ? data.getDetailList() : null);
    }

    @Override
    public void onPersonalTypeSuccess(List<PersonalTypeBean> data) {

    }

    @Override
    public void onError(String message) {
        smartRefreshLayout.finishRefresh();
        T.showShort(context, message);
    }

    /**
     * Single place where a time change becomes a request, shared by both radio buttons and by
     * onDateSelected.
     */
    private void onTimeChange() {
        getP().TeamDetail(time);
    }
}
