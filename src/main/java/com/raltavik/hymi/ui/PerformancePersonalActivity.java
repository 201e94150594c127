/*
 * Shows personal performance as one PerformancePersonalFragment tab per type that the TeamWorkTP
 * presenter returns. The screen keeps a single time filter in time, which is set to 99 or 3 by the
 * radio buttons or to the id of a date picked from the options loaded by GetQueryTime. Each change
 * is pushed to the visible page through ITimeChange, and getTime exposes the current value. The
 * team-related callbacks of TeamWorkTV are left empty.
 */
package com.raltavik.hymi.ui;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.raltavik.baselib.T;
import com.raltavik.hymi.R;
import com.raltavik.hymi.model.MyTeamBean;
import com.raltavik.hymi.model.PersonalDetailBean;
import com.raltavik.hymi.model.PersonalTypeBean;
import com.raltavik.hymi.model.SearchDateBean;
import com.raltavik.hymi.model.TeamDetailBean;
import com.raltavik.hymi.present.TeamWorkTP;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.NoAnimationViewPager;
import com.raltavik.hymi.view.TeamWorkTV;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人业绩查看
 */
public class PerformancePersonalActivity extends LoginedActivity<TeamWorkTP> implements TeamWorkTV {
    @BindView(R.id.rbLast)
    RadioButton rbLast;
    @BindView(R.id.rbMonth)
    RadioButton rbMonth;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.viewPagerTabMine)
    SmartTabLayout viewPagerTab;
    @BindView(R.id.viewPager)
    NoAnimationViewPager viewPager;
    /**
     * Starts at 99, the same value rbLast sets, so the first page matches the initially checked
     * preset.
     */
    private int time = 99;
    /**
     * Options for the date picker; they stay empty until onQueryTimeSuccess delivers them.
     */
    private List<SearchDateBean> dates = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));
        rbLast.setText(AppTools.getTemplateBean().TEAM_DATE_YESTERDAY);
        rbMonth.setText(AppTools.getTemplateBean().TEAM_DATE_MONTH);
        tvDate.setText(AppTools.getTemplateBean().TEAM_DATE_OTHER);

        //日期选择变化
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Both presets reset tvDate to its generic label because they replace any picked
                // date. When clearCheck in onDateSelected fires this listener, neither button is
                // checked, so nothing runs and the picked date's name stays shown.
                if (rbLast.isChecked()) {
                    time = 99;
                    onTimeChange();
                    tvDate.setText(AppTools.getTemplateBean().TEAM_DATE_OTHER);
                } else if (rbMonth.isChecked()) {
                    time = 3;
                    onTimeChange();
                    tvDate.setText(AppTools.getTemplateBean().TEAM_DATE_OTHER);
                }
            }
        });

        // Two separate requests: the type list builds the tabs in onPersonalTypeSuccess, and the
        // query times fill dates for the picker.
        getP().getOrderTypeList();
        getP().GetQueryTime();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_performance_personal;
    }

    @Override
    public TeamWorkTP newP() {
        return new TeamWorkTP(this, this);
    }

    @OnClick(R.id.tvDate)
    public void onViewClicked() {
        // Opens the picker with whatever dates have arrived so far; the choice comes back through
        // onDateSelected.
        getP().showDateChoice(dates);
    }

    @Override
    public void onTeamSuccess(MyTeamBean data) {

    }

    @Override
    public void onPersonalDetailSuccess(PersonalDetailBean data) {

    }

    @Override
    public void onTeamDetailSuccess(TeamDetailBean data) {

    }

    @Override
    public void onQueryTimeSuccess(List<SearchDateBean> data) {
        // A null answer keeps the previous options instead of clearing them.
        if (null != data) {
            dates.clear();
            dates.addAll(data);
        }
    }

    @Override
    public void onDateSelected(SearchDateBean data) {
        // Picking the id already in use is ignored; e.g. choosing an entry with id 3 right after
        // rbMonth set time to 3 changes nothing.
        if (data.getId() != time) {
            tvDate.setText(data.getName());
            time = data.getId();
            onTimeChange();
            // Runs after time is set and the page is told, so the radio listener it triggers finds
            // no checked button and leaves time unchanged.
            rg.clearCheck();
        }
    }

    @Override
    public void onPersonalTypeSuccess(List<PersonalTypeBean> data) {
        // With no types there are no tabs to show, so the screen closes.
        if (null == data || data.isEmpty()) {
            T.showShort(context, "暂无个人业绩数据");
            finish();
            return;
        }

        FragmentPagerItems.Creator pages = FragmentPagerItems.with(context);
        for (PersonalTypeBean bean : data) {
            // Each type becomes a tab titled with its name, and its bean is passed to
            // PerformancePersonalFragment as the parcelable argument "typeBean".
            pages.add(FragmentPagerItem.of(bean.getTypeName(), PerformancePersonalFragment.class, new Bundler().putParcelable("typeBean", bean).get()));
        }

        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages.create());
        viewPager.setAdapter(adapter);
        viewPagerTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The tabs are built from the pager's adapter, so this call follows setAdapter.
        viewPagerTab.setViewPager(viewPager);
    }

    @Override
    public void onError(String message) {
        T.showShort(context, message);
    }

    /**
     * Only the page currently shown is told the new time, and it must implement ITimeChange. Any
     * exception is caught and printed, including a pager with no adapter before the types load or
     * a page without the interface, so the filter controls keep working.
     */
    private void onTimeChange() {
        try {
            ((ITimeChange) ((FragmentPagerItemAdapter) viewPager.getAdapter()).getPage(viewPager.getCurrentItem())).onTimeChange(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //返回选择的时间
    public int getTime() {
        // Returns the current filter value, either a preset or a picked date id.
        return time;
    }

}
