/*
 * Hosts three WalletFragment tabs, one per wallet type, with a date filter in the title bar.
 * initData fills the date choices with defaults, builds the pager and opens the tab given by the
 * "position" extra. It then asks the presenter for the server's date choices, which
 * onRecordDateSuccess swaps into the same list. A date picked in the dialog goes only to the tab
 * currently shown, through IDateChange.
 */
package com.raltavik.hymi.ui;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.raltavik.hymi.R;
import com.raltavik.hymi.model.SearchDateBean;
import com.raltavik.hymi.present.WalletCenterP;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.SearchTimeListener;
import com.raltavik.hymi.view.WalletCenterV;

import java.util.ArrayList;
import java.util.List;

/**
 *  @Class_Describe: 展示钱包Activity 废弃
 */
@Deprecated
public class WalletCenterActivity extends LoginedActivity<WalletCenterP> implements WalletCenterV {
    @BindView(R.id.viewpagertab)
    SmartTabLayout viewPagerTab;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    private int position;
    /**
     * One list instance is shared with the date dialog. It is filled in place and never
     * reassigned, so a dialog opened later reads the latest choices.
     */
    private List<SearchDateBean> dates = new ArrayList<>();
    @Override
    public void initData(Bundle savedInstanceState) {
        position = getIntent().getIntExtra("position", 0);
        toolbarTitleView.setTitle("我的钱包");
        toolbarTitleView.setRightIcon(R.mipmap.icon_date);
        toolbarTitleView.setRightIconVisibility(true);
        toolbarTitleView.setRightIconOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                AppTools.showSelectSearchTime(context, dates, new SearchTimeListener() {
                    @Override
                    public void onSelect(SearchDateBean dateBean) {
                        // The cast holds because every page is a WalletFragment, which implements
                        // IDateChange. The null check covers a page the adapter holds no fragment
                        // for.
                        IDateChange fragment = (IDateChange) ((FragmentPagerItemAdapter) viewPager.getAdapter()).getPage(viewPager.getCurrentItem());
                        if (fragment != null) {
                            fragment.onDateChange(dateBean);
                        }
                    }
                });
            }
        });
        // Defaults go in first so the dialog has entries even if GetQueryTime fails, since onError
        // leaves the list untouched.
        AppTools.getDefaultSearchDates(dates);
        FragmentPagerItemAdapter recordAdapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add("返现钱包", WalletFragment.class, new Bundler().putString("title", "返现钱包").putInt("WalletType",1).putInt("icon", R.mipmap.icon_fanxian_s).get())
                .add("分润钱包", WalletFragment.class, new Bundler().putString("title", "分润钱包").putInt("WalletType",2).putInt("icon", R.mipmap.icon_fenrun_s).get())
                .add("补贴钱包", WalletFragment.class, new Bundler().putString("title", "补贴钱包").putInt("WalletType",3).putInt("icon", R.mipmap.icon_dabiao_s).get())
                .create());
        // With three pages, a limit of 2 keeps every tab's fragment alive. Switching tabs
        // therefore does not recreate them, and each keeps its own date filter.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(recordAdapter);
        viewPagerTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPagerTab.setViewPager(viewPager);
        // This is set after the tab strip is attached, so the strip highlights the requested tab;
        // the extra defaults to 0, the first tab.
        viewPager.setCurrentItem(position);
        getP().GetQueryTime();
    }

    @Override
    public WalletCenterP newP() {
        return new WalletCenterP();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bankcardcenter;
    }

    @Override
    public void onError(String message) {
    }

    @Override
    public void onRecordDateSuccess(List<SearchDateBean> data) {
        // A null answer keeps the defaults rather than emptying the choices.
        if(data!=null){
            dates.clear();
            dates.addAll(data);
        }
    }
}
