/*
 * Builds the transaction record screen with two tabs, 交易查询 and 商户查询, each backed by a fragment in
 * a ViewPager whose tabs are drawn by a SmartTabLayout. initData sets the title, fills the default
 * date and pay-way lists through AppTools, and then hands the adapter to the pager. Only after
 * that does it attach the pager to the tab layout.
 */
package com.raltavik.hymi.introduce;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.raltavik.hymi.R;
import com.raltavik.hymi.model.SearchDateBean;
import com.raltavik.hymi.model.SearchPayWayBean;
import com.raltavik.hymi.ui.TitleBarActivity;
import com.raltavik.hymi.utils.AppTools;

import java.util.ArrayList;

/**
 * @title: 交易记录页
 */
public class TradeActivity extends TitleBarActivity {

    @BindView(R.id.viewpagertab)
    SmartTabLayout viewPagerTab;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    private ArrayList<SearchDateBean> dates = new ArrayList<>();
    private ArrayList<SearchPayWayBean> payWays = new ArrayList<>();


    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle("交易记录");

        AppTools.getDefaultSearchDates(dates);
        AppTools.getDefaultSearchPayWays(payWays);

        // Fragment classes are given rather than instances, so the adapter creates TransFragment
        // and MerchantFragment itself when a page is first needed.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add("交易查询",TransFragment.class)
                .add("商户查询",MerchantFragment.class)
                .create());

        // A limit of 1 keeps one page on each side alive, so with only two pages both fragments
        // stay created while the user switches tabs.
        viewPager.setOffscreenPageLimit(1);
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
        // This call comes after setAdapter because the tab strip is built from the titles in the
        // pager's adapter.
        viewPagerTab.setViewPager(viewPager);

    }

    @Override
    public int getLayoutId() {
        return R.layout.introduce_trade;
    }
}
