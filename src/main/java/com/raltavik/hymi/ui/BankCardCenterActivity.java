/*
 * Shows the user's bank cards in debit and credit tabs. When opened with isSelectSettlement or
 * isSelectCredit, it shows instead a single tab for choosing a card and hides the tab strip. The
 * toolbar's right text opens the bind screen that matches the current page. Its label changes with
 * the page, reading replace or add depending on whether a bank card is bound. Each fragment
 * receives its selection flag through its arguments Bundle.
 */
package com.raltavik.hymi.ui;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.router.Router;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.raltavik.baselib.T;
import com.raltavik.hymi.App;
import com.raltavik.hymi.R;
import com.raltavik.hymi.utils.AppTools;

/**
 * Uses no presenter; newP returns null.
 */
public class BankCardCenterActivity extends LoginedActivity {
    @BindView(R.id.viewpagertab)
    SmartTabLayout viewPagerTab;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    /**
     * Selection flags come from the intent; when neither is set, both tabs are shown.
     */
    private boolean isSelectSettlement;
    private boolean isSelectCredit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bankcardcenter;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle(AppTools.getTemplateBean().MINE_PACKAGE);
        isSelectSettlement = getIntent().getBooleanExtra("isSelectSettlement", false);
        isSelectCredit = getIntent().getBooleanExtra("isSelectCredit", false);
        // Either selection flag hides the tab strip and retitles the screen, and only one page is
        // added below.
        if (isSelectSettlement || isSelectCredit) {
            viewPagerTab.setVisibility(View.GONE);
            toolbarTitleView.setTitle("选择银行卡");
        }
        // The label reads replace when a card is already bound, and add otherwise.
        toolbarTitleView.setRightText(App.getInstance().getUserInfoBean().isBindBankCard() ? "更换" : "添加");
        toolbarTitleView.setRightTextVisibility(true);
        toolbarTitleView.setRightTextOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // In either selection mode there is a single page, so index 0 is always the
                // current one there; with isSelectCredit that page is the credit list, and the
                // button goes to the credit bind screen.
                if (viewPager.getCurrentItem() == 0) {
                    if (isSelectCredit) {//信用卡绑定
                        Router.newIntent(BankCardCenterActivity.this).to(CreditCardBindActivity.class).launch();
                        return;
                    }
                    //个人信息
                    if (App.getInstance().getUserInfoBean() == null) {
                        T.showShort(context, "数据异常，请稍候重试");
                        return;
                    }
                    //根据实名状态分情况处理
                    if (2 != App.getInstance().getUserInfoBean().getState()) { //没通过实名认证
                        Router.newIntent(BankCardCenterActivity.this).to(AuthIDCardActivity.class).launch();
                        return;
                    } else {
                        // Only user state 2 reaches this bind screen; any other state opens ID
                        // card authentication first. isNew is 0 when a card is already bound and 1
                        // otherwise, and BankCardBindActivity uses it to pick its title.
                        Router.newIntent(BankCardCenterActivity.this).to(BankCardBindActivity.class)
                                .putInt("isNew", App.getInstance().getUserInfoBean().isBindBankCard() ? 0 : 1).launch();
                    }
                } else {
                    // Page 1 exists only in the two-tab layout, where it is the credit tab.
                    Router.newIntent(BankCardCenterActivity.this).to(CreditCardBindActivity.class).launch();
                }
            }
        });
        FragmentPagerItems pages = new FragmentPagerItems(context);
        // Page order matters: the click handler and onPageSelected treat index 0 as the debit list
        // unless isSelectCredit is set.
        if (isSelectSettlement) {
            pages.add(FragmentPagerItem.of(AppTools.getTemplateBean().MINE_PACKAGE_DEBIT, BankCardSettlementFragment.class, new Bundler().putBoolean("isSelectSettlement", isSelectSettlement).get()));//借记卡
        } else if (isSelectCredit) {
            pages.add(FragmentPagerItem.of(AppTools.getTemplateBean().MINE_PACKAGE_CREDIT, BankCardCreditFragment.class, new Bundler().putBoolean("isSelectCredit", isSelectCredit).get()));//信用卡
        } else {
            pages.add(FragmentPagerItem.of(AppTools.getTemplateBean().MINE_PACKAGE_DEBIT, BankCardSettlementFragment.class, new Bundler().putBoolean("isSelectSettlement", isSelectSettlement).get()));//借记卡
            pages.add(FragmentPagerItem.of(AppTools.getTemplateBean().MINE_PACKAGE_CREDIT, BankCardCreditFragment.class, new Bundler().putBoolean("isSelectCredit", isSelectCredit).get()));//信用卡
        }

        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        viewPager.setAdapter(adapter);
        viewPagerTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the right label in step with the page: the credit tab, and page 0 in
                // credit selection, always read add, while the debit tab reads replace or add by
                // bind state.
                if (position == 0) {
                    if (isSelectCredit)
                        toolbarTitleView.setRightText("添加");
                    else
                        toolbarTitleView.setRightText(App.getInstance().getUserInfoBean().isBindBankCard() ? "更换" : "添加");
                } else {
                    toolbarTitleView.setRightText("添加");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPagerTab.setViewPager(viewPager);
    }
}
