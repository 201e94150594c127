/*
 * Hosts two trade list pages in a ViewPager under a tab strip, and keeps the shared date and
 * pay-way lists that the filter screens offer. The lists start from AppTools defaults and are
 * replaced once the presenter's requests return non-empty data. A filter choice, whether from the
 * popup buttons or from FiltrateActivity's result, goes through onChangeSelect to whichever page
 * is visible. The other page is not updated here.
 */
package com.raltavik.hymi.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.hbw020.androidcustomizedialogandpopupwindow.PopupWindow.CommonPopupWindow;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.raltavik.hymi.R;
import com.raltavik.hymi.model.SearchDateBean;
import com.raltavik.hymi.model.SearchPayWayBean;
import com.raltavik.hymi.present.PSearch;
import com.raltavik.hymi.utils.AppConstant;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.view.ISearchV;

import java.util.ArrayList;
import java.util.List;

public class TradeCenterActivity extends LoginedActivity<PSearch> implements ISearchV {
    @BindView(R.id.viewpagertab)
    SmartTabLayout viewPagerTab;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    /**
     * Read by ConfirmClickListener and ResetClickListener, which dismiss it after applying a
     * filter.
     */
    CommonPopupWindow popupWindow;
    /**
     * Shared with the popup and toolbar listeners. The lists are refilled in place with clear and
     * addAll, so the references those listeners read stay current.
     */
    ArrayList<SearchDateBean> dates = new ArrayList<>();
    ArrayList<SearchPayWayBean> payWays = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_tradecenter;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        toolbarTitleView.setTitle(AppTools.getTemplateBean().MINE_TRADE);
        toolbarTitleView.setRightIcon(R.mipmap.icon_search_mix);
        toolbarTitleView.setRightIconVisibility(true);
        toolbarTitleView.setRightIconOnClickListener(new ToolbarRightClickListener(this));
        // Fills the lists with defaults so the filters have entries before the server responses
        // arrive.
        AppTools.getDefaultSearchDates(dates);
        AppTools.getDefaultSearchPayWays(payWays);
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add(AppTools.getTemplateBean().MINE_TRADE_PAYMENT, TradePaymentFragment.class)
                .add(AppTools.getTemplateBean().MINE_TRADE_RECEIVE, TradeSettleFragment.class)
                .create());
        // With two pages and a limit of 1, the page that is not shown is kept alive rather than
        // destroyed.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(adapter);
        //vp切换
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
        viewPagerTab.setViewPager(viewPager);
        //请求数据
        getP().GetQueryTime();
        getP().GetPayWay();
    }

    @Override
    public PSearch newP() {
        return new PSearch(this, this);
    }

    @Override
    public void onQueryTimeSuccess(List<SearchDateBean> dateBeans) {
        // A null or empty response leaves the current list untouched. Otherwise the first entry is
        // marked selected and the list contents are replaced.
        if (dateBeans != null && dateBeans.size() > 0) {
            if (dateBeans.size() > 0) {
                dateBeans.get(0).setSelect(true);
            }
            dates.clear();
            dates.addAll(dateBeans);
        }
    }

    @Override
    public void onPayWaySuccess(List<SearchPayWayBean> payWayBeans) {
        // Same rule as for dates: a null or empty response keeps the existing pay-ways.
        if (payWayBeans != null && payWayBeans.size() > 0) {
            if (payWayBeans.size() > 0) {
                payWayBeans.get(0).setSelect(true);
            }
            payWays.clear();
            payWays.addAll(payWayBeans);
        }
    }

    //切换交易时间/支付方式
    final void onChangeSelect(SearchDateBean date, SearchPayWayBean payWay) {
        // Targets only the visible page. The null check skips the update when getPage yields no
        // fragment.
        FragmentPagerItemAdapter adapter = (FragmentPagerItemAdapter) viewPager.getAdapter();
        IDateMixChange fragment = (IDateMixChange) adapter.getPage(viewPager.getCurrentItem());
        if (fragment != null)
            fragment.onDateChange(date, payWay);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted, but both extras must be present or the result is ignored.
        if (resultCode == AppConstant.INTENT_NORMAL_RESULT && data != null) {
            SearchDateBean date = data.getParcelableExtra("date");
            SearchPayWayBean payWay = data.getParcelableExtra("payWay");
            if (date != null && payWay != null) {
                //切换交易时间/支付方式
                onChangeSelect(date, payWay);
            }
        }
    }
}
