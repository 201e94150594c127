/*
 * Shows the team performance screen: header totals plus a three-row list that switches between
 * team figures and personal figures with a radio group. initData sets labels from
 * AppTools.getTemplateBean(), wires the radio group, list adapter, detail link and
 * pull-to-refresh, then asks the presenter's AccountTeam for data. onTeamSuccess fills the header
 * and rebuilds both row lists, then hands the adapter the list that matches the checked button.
 * onError only stops the refresh and shows the message. Both lists are kept in fields, so
 * switching buttons needs no new request.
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
import cn.droidlover.xdroidmvp.mvp.XLazyFragment;
import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.raltavik.baselib.T;
import com.raltavik.baselib.widget.TitleView;
import com.raltavik.hymi.R;
import com.raltavik.hymi.model.MyTeamBean;
import com.raltavik.hymi.model.MyTeamSubBean;
import com.raltavik.hymi.model.PersonalDetailBean;
import com.raltavik.hymi.model.PersonalTypeBean;
import com.raltavik.hymi.model.SearchDateBean;
import com.raltavik.hymi.model.TeamDetailBean;
import com.raltavik.hymi.present.TeamWorkTP;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;
import com.raltavik.hymi.view.TeamWorkTV;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Title: TeamWorkFragment </p>
 * <p>Description: 团队业绩 </p>
 */
public class TeamWorkFragment extends XLazyFragment<TeamWorkTP> implements TeamWorkTV, IFragment {

    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.toolbar_title_view)
    TitleView toolbarTitleView;
    @BindView(R.id.tvT1T0TeamTitle)
    TextView tvT1T0TeamTitle;
    @BindView(R.id.tvTotalAmount)
    TextView tvTotalAmount;
    @BindView(R.id.tvT1T1TeamTitle)
    TextView tvT1T1TeamTitle;
    @BindView(R.id.tvPOSLJ)
    TextView tvPOSLJ;
    @BindView(R.id.tvTotalCount)
    TextView tvTotalCount;
    @BindView(R.id.tvPosCount)
    TextView tvPosCount;
    @BindView(R.id.linTotalDetail)
    LinearLayout linTotalDetail;
    @BindView(R.id.rbTeam)
    RadioButton rbTeam;
    @BindView(R.id.rbPersonal)
    RadioButton rbPersonal;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * One adapter serves both tabs; setList swaps its whole content between teamSubBeanList and
     * perSubBeanList.
     */
    private BaseQuickAdapter<MyTeamSubBean, BaseViewHolder> adapter;
    /**
     * Team rows, cleared and rebuilt with three entries on each non-null response; the personal
     * list below follows the same rule.
     */
    List<MyTeamSubBean> teamSubBeanList = new ArrayList<>();
    List<MyTeamSubBean> perSubBeanList = new ArrayList<>();
    /**
     * Holds the most recent non-null MyTeamBean passed to onTeamSuccess.
     */
    private MyTeamBean teamBean;


    @Override
    public void initData(Bundle savedInstanceState) {

        toolbarTitleView.setTitle(AppTools.getTemplateBean().TEAM_TITLE);
        toolbarTitleView.setLeftIconVisibility(false);
        // statusBarDarkFont(false, 0.2f) asks for light status-bar icons, and
        // titleBar(toolbarTitleView) has ImmersionBar place the toolbar below the status bar.
        ImmersionBar.with(this).statusBarDarkFont(false, 0.2f).titleBar(toolbarTitleView).init();

        this.rbTeam.setText(AppTools.getTemplateBean().TEAM_PERFORMANCE_MONTH_TEAM);
        this.rbPersonal.setText(AppTools.getTemplateBean().TEAM_PERFORMANCE_MONTH_PERSONAL);

        // The listener reads the buttons' checked state instead of the id argument. It fires only
        // on later user changes, after the adapter below has been assigned. Before the first
        // response both lists are empty, so the empty view shows.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                if (rbTeam.isChecked()) {
                    adapter.setList(teamSubBeanList);
                } else if (rbPersonal.isChecked()) {
                    adapter.setList(perSubBeanList);
                }

            }
        });

        adapter = new BaseQuickAdapter<MyTeamSubBean, BaseViewHolder>(R.layout.item_team) {
            @Override
            protected void convert(BaseViewHolder viewHolder, MyTeamSubBean item) {
                viewHolder.setText(R.id.tvDetail, AppTools.getTemplateBean().TEAM_DETAIL);
                // Only the first row shows the detail link, so the list offers a single entry
                // point to the detail screens.
                viewHolder.setVisible(R.id.tvDetail, viewHolder.getLayoutPosition() == 0);
                viewHolder.setText(R.id.tvTitle, item.getTitle());
                viewHolder.setText(R.id.tvLeftTitle, item.getLeftTitle());
                viewHolder.setText(R.id.tvLeftContent, item.getLeftContent());
                viewHolder.setText(R.id.tvRightTitle, item.getRightTitle());
                viewHolder.setText(R.id.tvRightContent, item.getRightContent());
            }
        };
        // Shown by the adapter whenever the current list is empty, for example before the first
        // response arrives. Its click listener has an empty body, so taps on it do nothing.
        View view = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        view.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
            }
        });
        adapter.setEmptyView(view);
        // Child clicks are registered for tvDetail, which is visible only on row 0.
        adapter.addChildClickViewIds(R.id.tvDetail);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // The target screen depends on the checked button, not on the clicked position.
                // The team screen or the personal screen is launched with a matching "title"
                // extra.
                if (rbTeam.isChecked()) {
                    Router.newIntent(getActivity()).to(PerformanceTeamActivity.class).putString("title", "团队业绩").launch();
                } else {
                    Router.newIntent(getActivity()).to(PerformancePersonalActivity.class).putString("title", "个人业绩").launch();
                }
            }
        });


        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);


        // Pull-to-refresh repeats the same AccountTeam request. onLoadMore is never reached
        // because load-more is disabled below.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getP().AccountTeam();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setEnableLoadMore(false);

        // First load. The result comes back through onTeamSuccess or onError, both of which end
        // any running refresh.
        getP().AccountTeam();
    }

    @Override
    public TeamWorkTP newP() {
        return new TeamWorkTP(this, context);
    }

    @Override
    public void onTeamSuccess(MyTeamBean data) {
        // The refresh animation is stopped before the null check, so it also ends when data is
        // null. In that case the header and both lists keep their previous content.
        smartRefreshLayout.finishRefresh();

        if (data != null) {
            teamBean = data;
            tvT1T0TeamTitle.setText(data.getTitleData().getT1T0TeamTitle());
            tvT1T1TeamTitle.setText(data.getTitleData().getT1T1TeamTitle());

            // Counts are turned into strings with "" + value, so the call resolves to
            // setText(CharSequence) instead of the setText(int) overload that takes a resource id.
            // Amount fields go through StringUtil.fen2Yuan instead.
            tvTotalCount.setText("" + data.getSubCount());
            tvPOSLJ.setText(data.getTitleData().getTEAM_TOTAL_POS_COUNT());
            tvPosCount.setText("" + data.getTotalPosCount());
            tvTotalAmount.setText(StringUtil.fen2Yuan(data.getTotalTradeAmount()));

            /* 团队的item*/
            teamSubBeanList.clear();

            // Team rows in fixed order: trade, users, POS. Each row puts the current-month value
            // on the left and the today value on the right, with labels taken from getTitleData().
            MyTeamSubBean bean1 = new MyTeamSubBean();
            bean1.setTitle(data.getTradeFieldName());
            bean1.setLeftTitle(data.getTitleData().getT2T1TeamTitle());
            bean1.setLeftContent(StringUtil.fen2Yuan(data.getCurrentMonthTeamTradeAmount()));
            bean1.setRightTitle(data.getTitleData().getT2T3TeamTitle());
            bean1.setRightContent(StringUtil.fen2Yuan(data.getTodayTeamTradeAmount()));
            teamSubBeanList.add(bean1);

            MyTeamSubBean bean2 = new MyTeamSubBean();
            bean2.setTitle(data.getUserFieldName());
            bean2.setLeftTitle(data.getTitleData().getT2T2TeamTitle());
            bean2.setLeftContent("" + data.getCurrentMonthTeamUserCount());
            bean2.setRightTitle(data.getTitleData().getT2T4TeamTitle());
            bean2.setRightContent("" + data.getTodayTeamUserCount());
            teamSubBeanList.add(bean2);


            MyTeamSubBean bean3 = new MyTeamSubBean();
            bean3.setTitle(data.getPosFieldName());
            bean3.setLeftTitle(data.getTitleData().getTEAM_CURRENTMONTH_TEAM_POS_ACTIVE_COUNT());
            bean3.setLeftContent("" + data.getCurrentMonthTeamPosActiveCount());
            bean3.setRightTitle(data.getTitleData().getTEAM_YESTERDAY_TEAM_POS_ACTIVE_COUNT());
            bean3.setRightContent("" + data.getTodayTeamPosActiveCount());
            teamSubBeanList.add(bean3);

            /* 个人的item*/
            perSubBeanList.clear();
            // The personal rows repeat the team layout with personal figures in the same order, so
            // a row keeps its position when the tab is switched.
            MyTeamSubBean bean11 = new MyTeamSubBean();
            bean11.setTitle(data.getTradeFieldName());
            bean11.setLeftTitle(data.getTitleData().getT3T1TeamTitle());
            bean11.setLeftContent(StringUtil.fen2Yuan(data.getCurrentMonthTradeAmount()));
            bean11.setRightTitle(data.getTitleData().getT3T3TeamTitle());
            bean11.setRightContent(StringUtil.fen2Yuan(data.getTodayTradeAmount()));
            perSubBeanList.add(bean11);

            MyTeamSubBean bean22 = new MyTeamSubBean();
            bean22.setTitle(data.getUserFieldName());
            bean22.setLeftTitle(data.getTitleData().getT3T2TeamTitle());
            bean22.setLeftContent("" + data.getCurrentMonthUserCount());
            bean22.setRightTitle(data.getTitleData().getT3T4TeamTitle());
            bean22.setRightContent("" + data.getTodayUserCount());
            perSubBeanList.add(bean22);

            MyTeamSubBean bean33 = new MyTeamSubBean();
            bean33.setTitle(data.getPosFieldName());
            bean33.setLeftTitle(data.getTitleData().getTEAM_CURRENTMONTH_POS_ACTIVE_COUNT());
            bean33.setLeftContent("" + data.getCurrentMonthPosActiveCount());
            bean33.setRightTitle(data.getTitleData().getTEAM_YESTERDAY_POS_ACTIVE_COUNT());
            bean33.setRightContent("" + data.getTodayPosActiveCount());
            perSubBeanList.add(bean33);

            // Refreshes the visible list with the new data. If neither button is checked, the
            // adapter keeps what it had.
            if (rbTeam.isChecked()) {
                adapter.setList(teamSubBeanList);
            } else if (rbPersonal.isChecked()) {
                adapter.setList(perSubBeanList);
            }

        }
    }


    @Override
    public void onError(String message) {
        // Ends the refresh and shows the presenter's message as a short toast; the lists are left
        // untouched.
        smartRefreshLayout.finishRefresh();
        T.showShort(context, message);
    }


    /**
     * Implements IFragment by exposing the title view as the bar view.
     */
    @Override
    public View getBarView() {
        return toolbarTitleView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_team;
    }


    /**
     * The remaining TeamWorkTV callbacks have empty bodies on this screen.
     */
    @Override
    public void onQueryTimeSuccess(List<SearchDateBean> data) {

    }

    @Override
    public void onDateSelected(SearchDateBean data) {

    }

    @Override
    public void onPersonalTypeSuccess(List<PersonalTypeBean> data) {

    }

    @Override
    public void onTeamDetailSuccess(TeamDetailBean data) {

    }

    @Override
    public void onPersonalDetailSuccess(PersonalDetailBean data) {

    }
}
