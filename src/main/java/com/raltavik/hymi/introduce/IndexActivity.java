/*
 * Hosts a two-tab home screen, where a bottom bar swaps a home fragment and a personal fragment in
 * one shared container and restyles the status bar for each. Fragments are created on first
 * selection and tagged, then hidden and shown rather than replaced. initData picks up tagged
 * instances the fragment manager restored, so they are not added twice. After the bar is built,
 * reflection halves each tab's bottom padding.
 */
package com.raltavik.hymi.introduce;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.gyf.immersionbar.ImmersionBar;
import com.raltavik.hymi.R;
import com.raltavik.hymi.utils.AppTools;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class IndexActivity extends XActivity {

    @BindView(R.id.home_activity_frag_container)
    FrameLayout homeActivityFragContainer;
    @BindView(R.id.bottom_navigation_bar)
    BottomNavigationBar bottomNavigationBar;

    private IndexFragment homeFragment;
    private MineFragment mineFragment;

    /**
     * Tab index to select when the bar is built; it is updated on every selection but starts at 0
     * for each new activity instance.
     */
    int lastSelectedPosition = 0;

    @Override
    public void initData(Bundle savedInstanceState) {
        FragmentManager restoredFm = getSupportFragmentManager();
        // After recreation the manager already holds the tagged fragments; picking them up here
        // lets hideFragments hide them and onTabSelected show them instead of stacking new copies.
        homeFragment = (IndexFragment) restoredFm.findFragmentByTag("home");
        mineFragment = (MineFragment) restoredFm.findFragmentByTag("mine");
        // Registered before initialise and selectTab, so selecting the starting tab goes through
        // this listener and creates its fragment.
        bottomNavigationBar.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                lastSelectedPosition = position;
                FragmentManager fm = getSupportFragmentManager();
                //开启事务
                FragmentTransaction transaction = fm.beginTransaction();
                // Everything is hidden first, so only the chosen tab's fragment stays visible once
                // the transaction commits.
                hideFragments(transaction);
                switch (position) {
                    case 0:
                        if (homeFragment == null) {
                            homeFragment = new IndexFragment();
                            transaction.add(R.id.home_activity_frag_container, homeFragment, "home");
                        } else {
                            transaction.show(homeFragment);
                        }
                        ImmersionBar.with(IndexActivity.this)
                                .statusBarDarkFont(true, 0f)
                                .init();
                        break;
                    case 1:
                        if (mineFragment == null) {
                            mineFragment = new MineFragment();
                            transaction.add(R.id.home_activity_frag_container, mineFragment, "mine");
                        } else {
                            transaction.show(mineFragment);
                        }
                        // Home uses dark status-bar text; this tab uses light text and passes 0.2
                        // instead of 0 as the second argument.
                        ImmersionBar.with(IndexActivity.this)
                                .statusBarDarkFont(false, 0.2f)
                                .init();
                        break;
                    default:
                        break;
                }
                // Unlike commit, this does not throw if the activity state is already saved, but
                // the change may then be lost on restore.
                transaction.commitAllowingStateLoss();
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {

            }
        });
        bottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED)
                .setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_DEFAULT)
                .setBarBackgroundColor("#F2F2F2")
                .setInActiveColor(R.color.white)
                .setActiveColor(R.color.colorPrimary)
                .addItem(new BottomNavigationItem(R.mipmap.ic_tab_home, AppTools.getTemplateBean().NAVIGATION_HOME).setInActiveColorResource(R.color.text_77))
                .addItem(new BottomNavigationItem(R.mipmap.ic_tab_mine, AppTools.getTemplateBean().NAVIGATION_MINE).setInActiveColorResource(R.color.text_77))
                .setFirstSelectedPosition(lastSelectedPosition)
                .initialise();
        bottomNavigationBar.selectTab(lastSelectedPosition);

        // 通过反射把每个tab容器的底部内边距减半
        try {
            // Reads the bar's private tab list by field name. If the library lacks this field, or
            // lacks containerView in a tab's parent class, the exception is caught and the padding
            // stays as it is.
            Field mBottomNavigationTabs = bottomNavigationBar.getClass().getDeclaredField("mBottomNavigationTabs");
            mBottomNavigationTabs.setAccessible(true);
            ArrayList<Object> mBottomNavigationTabsArrayList = (ArrayList<Object>) mBottomNavigationTabs.get(bottomNavigationBar);
            if (mBottomNavigationTabsArrayList == null) {
                return;
            }
            for (Object tab : mBottomNavigationTabsArrayList) {
                Field containerView = tab.getClass().getSuperclass().getDeclaredField("containerView");
                containerView.setAccessible(true);
                View view = (View) containerView.get(tab);
                // Integer division: a bottom padding of 12 px becomes 6, and 7 becomes 3.
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom() / 2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏已添加的Fragment
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Only fragments already created are hidden. Hiding keeps them attached, so their views
        // and state survive tab switches.
        if (this.homeFragment != null) transaction.hide(this.homeFragment);
        if (this.mineFragment != null) transaction.hide(this.mineFragment);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public Object newP() {
        // This screen uses no presenter.
        return null;
    }

}
