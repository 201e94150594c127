/*
 * Shows one personal performance category as a pull-to-refresh list inside
 * PerformancePersonalActivity. The category arrives as a parcelable "typeBean" argument. Its show
 * field picks the row layout, header and styling, and its type value is sent with the hosting
 * activity's time to the presenter's PerformanceV2Detail request. Results come back through
 * onPersonalDetailSuccess or onError, which fill the totals and list or stop the refresh spinner.
 * The request is repeated on first setup, each time the page becomes visible, on pull, on tapping
 * the empty view and when the activity reports a new time through onTimeChange.
 */
package com.raltavik.hymi.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.mvp.XLazyFragment;
import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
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

import java.util.List;

public class PerformancePersonalFragment extends XLazyFragment<TeamWorkTP> implements TeamWorkTV, ITimeChange {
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

    private BaseQuickAdapter<PersonalDetailBean.DetailListBean, BaseViewHolder> adapter;
    private PersonalTypeBean typeBean;
    /**
     * Unit suffix for every amount cell. It is empty until the first response sets it, and it is
     * replaced before the new rows are bound, so they use that response's unit.
     */
    private String Unit = "";

    public int getLayoutId() {
        return R.layout.fragment_teamwork_list;
    }

    @Override
    public TeamWorkTP newP() {
        return new TeamWorkTP(this, context);
    }

    /**
     * Set at the start of initData so that setUserVisibleHint fetches only once typeBean and the
     * presenter exist; visibility changes before that are ignored.
     */
    protected boolean isCreate = false;

    @Override
    public void initData(Bundle savedInstanceState) {
        isCreate = true;
        typeBean = getArguments().getParcelable("typeBean");
        tvHuiZong.setText(AppTools.getTemplateBean().TEAM_SUMMARY);
        tvShuJu.setText(AppTools.getTemplateBean().TEAM_DATA);

        // Show field 1 picks layout 1, 3 picks layout 3, and any other value, including 2, falls
        // to layout 4. The same three-way split is repeated in convert and in the header setup
        // below, so a new layout must be added in all three places.
        int item = R.layout.item_performance_personal1;
        int head = 0;
        if (1 == typeBean.getShowField()) {
            item = R.layout.item_performance_personal1;
        } else if (3 == typeBean.getShowField()) {
            item = R.layout.item_performance_personal3;
        } else {
            item = R.layout.item_performance_personal4;
        }

        adapter = new BaseQuickAdapter<PersonalDetailBean.DetailListBean, BaseViewHolder>(item) {
            @Override
            protected void convert(BaseViewHolder helper, final PersonalDetailBean.DetailListBean item) {
                if (1 == typeBean.getShowField()) {
                    // A decimalValue of -1 means the integer field is shown instead: decimalValue
                    // -1, intValue 7 and Unit "x" give "7x", while decimalValue 3.5 gives
                    // format2Decimal's text for 3.5 followed by the unit.
                    helper.setText(R.id.tvPosType, item.getPosName())
                            .setText(R.id.tvMerchantName, item.getMerchantName())
                            .setText(R.id.tvAmount, "" + (-1 == item.getDecimalValue() ? item.getIntValue() : StringUtil.format2Decimal(item.getDecimalValue())) + Unit)
                            .setText(R.id.tvSN, item.getTerminalId())
                            .setText(R.id.tvRegTime, item.getStartTime());
                } else if (3 == typeBean.getShowField()) {
                    // Layouts 3 and 4 always carry a header view at adapter position 0, so
                    // getLayoutPosition numbers the first data row 1, the second 2, and so on.
                    helper.setText(R.id.tvSerial, "" + (helper.getLayoutPosition()))
                            .setText(R.id.tvUserName, item.getUserName())
                            .setText(R.id.tvUserLevel, item.getLevelName())
                            .setText(R.id.tvSN, item.getTerminalId())
                            .setText(R.id.tvData, "" + (-1 == item.getDecimalValue() ? item.getIntValue() : StringUtil.format2Decimal(item.getDecimalValue())) + Unit);
                } else {
                    helper.setText(R.id.tvSerial, "" + (helper.getLayoutPosition()))
                            .setText(R.id.tvUserName, item.getUserName())
                            .setText(R.id.tvUserLevel, item.getLevelName())
                            .setText(R.id.tvData, "" + (-1 == item.getDecimalValue() ? item.getIntValue() : StringUtil.format2Decimal(item.getDecimalValue())) + Unit);
                }
            }
        };

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                // Only rows of type value 4 open the trade list, passing that row's terminal id;
                // taps in any other category do nothing.
                if (4 == typeBean.getTypeValue()) {//终端交易
                    PersonalDetailBean.DetailListBean item = adapter.getData().get(position);
                    Router.newIntent(getActivity())
                            .putString("TerminalId", item.getTerminalId())
                            .to(PPTerminalTradeActivity.class)
                            .launch();
                }
            }
        });

        View emptyView = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        // The no-double-click listener lets a tap on the empty view retry the request without a
        // quick double tap sending it twice.
        emptyView.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                getP().PerformanceV2Detail(typeBean.getTypeValue(), getTime());
            }
        });
        adapter.setEmptyView(emptyView);
        // Show field 1 gets no header, no white background and no divider. The other layouts get a
        // header that stays visible even when the list is empty.
        if (1 != typeBean.getShowField()) {
            if (3 == typeBean.getShowField()) {
                head = R.layout.head_performance_personal3;
            } else {
                head = R.layout.head_performance_personal4;
            }
            View headView = LayoutInflater.from(context).inflate(head, null, false);
            adapter.setHeaderView(headView);
            adapter.setHeaderWithEmptyEnable(true);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        if (1 != typeBean.getShowField()) {
            recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
            recyclerView.addItemDecoration(new MyItemDecoration(context, 1, R.drawable.divider_12, false, true));
        }
        recyclerView.setAdapter(adapter);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getP().PerformanceV2Detail(typeBean.getTypeValue(), getTime());
            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        // Only pull-to-refresh is used. Each response replaces the whole list, so there is no
        // paging and onLoadMore stays empty.
        smartRefreshLayout.setEnableLoadMore(false);

        getP().PerformanceV2Detail(typeBean.getTypeValue(), getTime());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refetches each time the page is shown after setup, reading the activity's current time,
        // so a time picked while another tab was showing is applied here.
        if (isVisibleToUser) {
            if (isCreate) {
                getP().PerformanceV2Detail(typeBean.getTypeValue(), getTime());
            }
        }
    }

    @Override
    public void onQueryTimeSuccess(List<SearchDateBean> data) {

    }

    @Override
    public void onDateSelected(SearchDateBean data) {

    }

    @Override
    public void onTeamSuccess(MyTeamBean data) {

    }

    @Override
    public void onTeamDetailSuccess(TeamDetailBean data) {

    }

    @Override
    public void onPersonalTypeSuccess(List<PersonalTypeBean> data) {

    }

    @Override
    public void onPersonalDetailSuccess(PersonalDetailBean data) {
        // The spinner is stopped first so that it ends even when the response is null.
        smartRefreshLayout.finishRefresh();
        if (data != null) {
            Unit = data.getUnit();
            tvCount.setText("" + data.getUserCount());
            tvTotalAmount.setText("" + (-1 == data.getDecimalValue() ? data.getTotalIntValue() : StringUtil.format2Decimal(data.getDecimalValue())) + data.getUnit());
        }
        // A null response clears the list, which brings up the empty view.
        adapter.setList(data != null ? data.getDetailList() : null);
    }

    @Override
    public void onError(String message) {
        smartRefreshLayout.finishRefresh();
        T.showShort(context, message);
    }


    public int getTime() {
        // The cast ties this fragment to PerformancePersonalActivity; hosted by any other
        // activity, the call throws ClassCastException.
        return ((PerformancePersonalActivity) getActivity()).getTime();
    }

    @Override
    public void onTimeChange(int time) {
        // Uses the time handed in rather than asking the activity, so the request matches the
        // value just chosen.
        getP().PerformanceV2Detail(typeBean.getTypeValue(), time);
    }
}
