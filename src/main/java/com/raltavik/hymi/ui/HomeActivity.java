/*
 * Hosts the app's main screen: a five-slot bottom navigation bar in which slots 0, 1, 3 and 4 swap
 * fragments inside one container, while slot 2 opens the share screen and bounces the selection
 * back. Fragments are created the first time their tab is selected, tagged, and then toggled with
 * hide/show in one transaction, so each keeps its state between switches. On every resume a
 * logged-out user is sent to LoginActivity; otherwise HomeP is asked for user info, and its
 * success callback re-checks the certification dialog. Reflection into the navigation library's
 * private tab list trims tab padding and rewrites tab labels from the template bean.
 */
package com.raltavik.hymi.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.raltavik.hymi.App;
import com.raltavik.hymi.R;
import com.raltavik.hymi.model.UserInfoBean;
import com.raltavik.hymi.present.HomeP;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.view.HomeV;

import java.lang.reflect.Field;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class HomeActivity extends XActivity<HomeP> implements HomeV {

    @BindView(R.id.home_activity_frag_container)
    FrameLayout homeActivityFragContainer;
    /**
     * The certification dialog currently on screen, kept so that a new check can dismiss it before
     * showing another.
     */
    private MaterialDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @BindView(R.id.bottom_navigation_bar)
    BottomNavigationBar bottomNavigationBar;
    //上一次选中的位置
    int lastSelectedPosition = 0;

    /**
     * Each fragment field is null until its tab is first selected, or until initData restores it
     * by tag after recreation; hideFragments and the tab listener treat null as "not yet added".
     */
    private Home2Fragment homeFragment;
    private TeamWorkFragment teamFragment;
    private EarningsFragment profitFragment;
    private MineFragment mineFragment;

    @Override
    public void initData(Bundle savedInstanceState) {
        // These lookups use the same tags passed to transaction.add, so after the activity is
        // recreated the fragment manager's existing instances are reused rather than a second copy
        // being added to the container.
        homeFragment = (Home2Fragment) getSupportFragmentManager().findFragmentByTag("home");
        teamFragment = (TeamWorkFragment) getSupportFragmentManager().findFragmentByTag("team");
        profitFragment = (EarningsFragment) getSupportFragmentManager().findFragmentByTag("profit");
        mineFragment = (MineFragment) getSupportFragmentManager().findFragmentByTag("mine");
        bottomNavigationBar
                .setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(int position) {
                        // Slot 2 never becomes the selected tab. When the home fragment does not
                        // exist yet, the share screen always opens; otherwise
                        // homeFragment.shareCheck() decides.
                        if (position == 2) {
                            if (homeFragment == null || homeFragment.shareCheck()) {
                                Router.newIntent(context).to(ShareFinalActivity.class).putString("title", "分享赚钱").launch();
                            }
                            // Re-selecting the previous position with the listener flag set runs
                            // this method again for that position, so the shown fragment and
                            // lastSelectedPosition stay on a real tab. For example, tapping share
                            // from tab 3 ends back on tab 3, and from tab 4 it also triggers
                            // mineFragment.onRefresh again.
                            bottomNavigationBar.selectTab(lastSelectedPosition, true);
                            return;
                        }
                        // Only fragment tabs are remembered, which is what lets the share slot
                        // fall back to them.
                        lastSelectedPosition = position;

                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        //将所有的Fragment都置为隐藏状态。
                        hideFragments(transaction);
                        switch (position) {
                            case 0:
                                if (homeFragment == null) {
                                    homeFragment = new Home2Fragment();
                                    transaction.add(R.id.home_activity_frag_container, homeFragment, "home");

                                } else {
                                    transaction.show(homeFragment);

                                }
                                // ImmersionBar is reconfigured on every switch with the newly
                                // shown fragment's getBarView, because each fragment supplies its
                                // own top bar.
                                com.gyf.immersionbar.ImmersionBar.with(HomeActivity.this)
                                        .statusBarDarkFont(false, 0.2f)
                                        .titleBar(homeFragment.getBarView()).init();
                                break;
                            case 1:
                                if (teamFragment == null) {
                                    teamFragment = new TeamWorkFragment();
                                    transaction.add(R.id.home_activity_frag_container, teamFragment, "team");
                                } else {
                                    transaction.show(teamFragment);
                                }

                                com.gyf.immersionbar.ImmersionBar.with(HomeActivity.this)
                                        .statusBarDarkFont(false, 0.2f)
                                        .titleBar(teamFragment.getBarView()).init();
                                break;
                            case 3:
                                if (profitFragment == null) {
                                    profitFragment = new EarningsFragment();
                                    transaction.add(R.id.home_activity_frag_container, profitFragment, "profit");
                                } else {
                                    transaction.show(profitFragment);
                                }
                                com.gyf.immersionbar.ImmersionBar.with(HomeActivity.this)
                                        .statusBarDarkFont(false, 0.2f)
                                        .titleBar(profitFragment.getBarView()).init();
                                break;
                            case 4:
                                if (mineFragment == null) {
                                    mineFragment = new MineFragment();
                                    transaction.add(R.id.home_activity_frag_container, mineFragment, "mine");
                                } else {
                                    transaction.show(mineFragment);
                                    // A revisited mine tab refreshes its data, while a newly
                                    // created one does not get onRefresh from here.
                                    mineFragment.onRefresh();
                                }
                                // Unlike the other tabs, the mine fragment's bar view is passed
                                // through statusBarView instead of titleBar.
                                com.gyf.immersionbar.ImmersionBar.with(HomeActivity.this)
                                        .statusBarDarkFont(false, 0.2f)
                                        .statusBarView(mineFragment.getBarView()).init();
                                break;
                        }
                        // commitAllowingStateLoss lets the switch go through even if it fires
                        // after the activity has saved its state, where commit() would throw. The
                        // cost is that such a change can be lost on restore.
                        transaction.commitAllowingStateLoss();
                    }

                    @Override
                    public void onTabUnselected(int position) {

                    }

                    @Override
                    public void onTabReselected(int position) {

                    }
                });

        //设置导航条的样式
        bottomNavigationBar.setMode(1)
                .setBackgroundStyle(0)
                .setBarBackgroundColor("#F2F2F2")
                .setInActiveColor("#494949")
                .setActiveColor("#134aff")
                //底部导航添加多个Tab
                .addItem(new BottomNavigationItem(
                        R.mipmap.ic_tab_home,
                        AppTools.getTemplateBean().NAVIGATION_HOME)
                        .setInActiveColorResource(R.color.text_77))
                .addItem(new BottomNavigationItem(
                        R.mipmap.ic_tab_team,
                        AppTools.getTemplateBean().NAVIGATION_TEAM)
                .setInActiveColorResource(R.color.text_77))
                        .addItem(new BottomNavigationItem(
                                R.mipmap.ic_tab_share,
                                AppTools.getTemplateBean().NAVIGATION_SHARE)
                                .setInActiveColorResource(R.color.text_77))
                        .addItem(new BottomNavigationItem(
                                R.mipmap.ic_tab_shouyi,
                                AppTools.getTemplateBean().NAVIGATION_EARNINGS)
                                .setInActiveColorResource(R.color.text_77))
                        .addItem(new BottomNavigationItem(
                                R.mipmap.ic_tab_mine,
                                AppTools.getTemplateBean().NAVIGATION_MINE)
                                .setInActiveColorResource(R.color.text_77))
                        .setFirstSelectedPosition(lastSelectedPosition)
                        .initialise();//所有的设置需在调用该方法前完成

        // Selecting the starting position after initialise() runs the listener for it, which adds
        // the home fragment on first launch.
        bottomNavigationBar.selectTab(lastSelectedPosition);

        // Reads the library's private mBottomNavigationTabs list and halves the bottom padding of
        // each tab's containerView, a field declared on the tab's superclass. For example, 12px
        // becomes 6px, and an odd 5px becomes 2px by integer division. Any reflection failure is
        // only logged and leaves the default padding.
        try {
            Field field = bottomNavigationBar.getClass().getDeclaredField("mBottomNavigationTabs");
            field.setAccessible(true);
            ArrayList<Object> bottomNavigationList = (ArrayList<Object>) field.get(bottomNavigationBar);
            if (null != bottomNavigationList) {
                for (Object object : bottomNavigationList) {
                    Field containerView = object.getClass().getSuperclass().getDeclaredField("containerView");
                    containerView.setAccessible(true);
                    View view = (View) containerView.get(object);
                    view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom() / 2);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The cached user info is checked at once; onResume then fetches fresh info, and its
        // success callback repeats the check.
        showNeedCertificationDialog();
        // The version check is requested once per creation, unlike the user-info request made on
        // every resume.
        getP().getVersion(context);
    }

    /**
     * Hides every fragment already created and skips null ones, since those were never added. The
     * caller then adds or shows exactly one, leaving a single visible fragment.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (null != homeFragment) {
            transaction.hide(homeFragment);
        }
        if (null != teamFragment) {
            transaction.hide(teamFragment);
        }
        if (null != profitFragment) {
            transaction.hide(profitFragment);
        }
        if (null != mineFragment) {
            transaction.hide(mineFragment);
        }
    }

    @Override
    public HomeP newP() {
        return new HomeP();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so a logout done elsewhere sends the user to LoginActivity;
        // finish() removes this screen so Back cannot return to it.
        if (!AppTools.isLogined()) {
            Router.newIntent(this).to(LoginActivity.class).launch();
            finish();
        } else {
            getP().GetUserInfo();
        }
    }

    /**
     * Lets other screens request fresh user info, which ends in onGetUserInfoSuccess just like the
     * resume path.
     */
    public void getUserInfo() {
        getP().GetUserInfo();
    }

    @Override
    public void onError(String msg) {

    }

    /**
     * Switches tabs in code through the same listener; passing 2 opens the share screen and falls
     * back to the current tab.
     */
    public void changeTab(int position) {
        bottomNavigationBar.selectTab(position);
    }

    @Override
    public void onGetUserInfoSuccess(UserInfoBean userInfoBean) {
        showNeedCertificationDialog();
    }

    private void showNeedCertificationDialog() {
        // Dismissing first means repeated checks (from initData and from each user-info success)
        // never stack dialogs, and a user who no longer qualifies loses the old one.
        if (dialog != null) dialog.dismiss();
        // The dialog appears only when the user info flags certification as needed and its state
        // is any value other than 2.
        if (App.getInstance().getUserInfoBean().isNeedCertification() && 2 != App.getInstance().getUserInfoBean().getState()) {

            dialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
            dialog.title(null, "提示");
            dialog.message(null, "您尚未实名认证", null);
            dialog.positiveButton(null, "前往认证", (Function1<MaterialDialog, Unit>) materialDialog -> {
                Router.newIntent(this).to(AuthIDCardActivity.class).launch();
                return null;
            });
            dialog.negativeButton(null, "退出登录", (Function1<MaterialDialog, Unit>) materialDialog -> {
                AppTools.exitLogin(context);
                // Logging out also finishes this activity so the main screen is not left behind.
                finish();
                return null;
            });
            // Neither an outside touch nor Back closes the dialog, so the user must either go to
            // certification or log out.
            dialog.setCancelOnTouchOutside$core(false);
            dialog.cancelable(false);
            dialog.show();

        }

    }


    /**
     * Rewrites each tab's label in place from the current template bean, using the same
     * private-field reflection as initData but on labelView. Index i follows the addItem order: 0
     * home, 1 team, 2 share, 3 earnings, 4 mine. Any other index leaves its label unchanged, and
     * errors are logged and leave the old labels.
     */
    public void onNavigationBarTextChange() {

        try {
            Field field = bottomNavigationBar.getClass().getDeclaredField("mBottomNavigationTabs");
            field.setAccessible(true);
            ArrayList<Object> bottomNavigationList = (ArrayList<Object>) field.get(bottomNavigationBar);
            if (null != bottomNavigationList) {
                for (int i = 0; i < bottomNavigationList.size(); i++) {
                    Object object = bottomNavigationList.get(i);

                    Field containerView = object.getClass().getSuperclass().getDeclaredField("labelView");

                    containerView.setAccessible(true);
                    TextView view = (TextView) containerView.get(object);
                    switch (i) {
                        case 0:
                            view.setText(AppTools.getTemplateBean().NAVIGATION_HOME);
                            break;
                        case 1:
                            view.setText(AppTools.getTemplateBean().NAVIGATION_TEAM);
                            break;
                        case 2:
                            view.setText(AppTools.getTemplateBean().NAVIGATION_SHARE);
                            break;
                        case 3:
                            view.setText(AppTools.getTemplateBean().NAVIGATION_EARNINGS);
                            break;
                        case 4:
                            view.setText(AppTools.getTemplateBean().NAVIGATION_MINE);
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
