/*
 * Shows an order screen with two panels picked by a pair of radio buttons. Each panel holds a tab
 * strip over a pager of seven order-list fragments. initData styles the status bar, builds both
 * pagers, wires the radio group so the checked button decides which panel is visible, then checks
 * the left button. Left-panel pages are OrderFragment and right-panel pages are
 * OrderAgentFragment; each page gets a "State" int and an "isMine" flag as arguments. Tab titles
 * and button labels come from AppTools.getTemplateBean().
 */
package com.raltavik.hymi.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.raltavik.hymi.R;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.NoAnimationViewPager;

/**
 * Has no presenter (newP returns null), so the screen only wires views and passes filter arguments
 * to the page fragments.
 */
public class OrderCenterActivity extends XActivity {

    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.rbLeft)
    RadioButton rbLeft;
    @BindView(R.id.rbRight)
    RadioButton rbRight;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.viewPagerTabMine)
    SmartTabLayout viewPagerTabMine;
    @BindView(R.id.viewPagerMine)
    NoAnimationViewPager viewPagerMine;
    @BindView(R.id.linMine)
    LinearLayout linMine;
    @BindView(R.id.viewPagerTabAgent)
    SmartTabLayout viewPagerTabAgent;
    @BindView(R.id.viewPagerAgent)
    NoAnimationViewPager viewPagerAgent;
    @BindView(R.id.linAgent)
    LinearLayout linAgent;
    @BindView(R.id.rayTitle)
    RelativeLayout rayTitle;

    /**
     * Both pagers are built before the radio listener is attached and the left button is checked,
     * so whichever panel becomes visible already has its adapter and tabs.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

        // Moves the title bar down by the status bar height and asks for dark status bar icons;
        // the 0.2f alpha is ImmersionBar's fallback on devices without dark-font support.
        ImmersionBar.with(this)
                .titleBarMarginTop(rayTitle)
                .statusBarDarkFont(true, 0.2f)
                .init();

        initMine();
        initAgent();

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Any checked id other than rbLeft, including -1 when the group is cleared, shows
                // the right panel.
                if (checkedId == R.id.rbLeft) {
                    linMine.setVisibility(View.VISIBLE);
                    linAgent.setVisibility(View.GONE);
                } else {
                    linMine.setVisibility(View.GONE);
                    linAgent.setVisibility(View.VISIBLE);
                }
            }
        });

        // Checked after the listener is attached, so that if this changes the checked state,
        // onCheckedChanged runs and sets the starting panel visibility.
        rbLeft.setChecked(true);

        // Uses the same template object that supplies the tab titles; the left button fronts the
        // OrderFragment panel and the right one the OrderAgentFragment panel.
        rbLeft.setText(AppTools.getTemplateBean().MINE_ORDERMANAGER_MINE);
        rbRight.setText(AppTools.getTemplateBean().MINE_ORDERMANAGER_LOWER);

    }

    /**
     * Builds seven tabs in display order with State values -1, 1, 0, 2, 4, 3, 5 and isMine true,
     * so a tab's position is not its State value (position 2 loads State 0). When reordering, keep
     * each title paired with its State in the same add call.
     */
    private void initMine() {
        FragmentPagerItemAdapter adapternew = new FragmentPagerItemAdapter(getSupportFragmentManager(),
                FragmentPagerItems.with(this)
                        .add(AppTools.getTemplateBean().MINE_ORDERMANAGER_TAB_QUANBU, OrderFragment.class,
                                new Bundler().putInt("State", -1)
                                        .putBoolean("isMine", true)
                                        .get())
                        .add(AppTools.getTemplateBean().MINE_ORDERMANAGER_TAB_DAIFAHUO, OrderFragment.class,
                                new Bundler().putInt("State", 1)
                                        .putBoolean("isMine", true)
                                        .get())
                        .add(AppTools.getTemplateBean().MINE_ORDERMANAGER_TAB_DAIFUKUAN, OrderFragment.class,
                                new Bundler().putInt("State", 0)
                                        .putBoolean("isMine", true)
                                        .get())
                        .add(AppTools.getTemplateBean().MINE_ORDERMANAGER_TAB_YIFAHUO, OrderFragment.class,
                                new Bundler().putInt("State", 2)
                                        .putBoolean("isMine", true)
                                        .get())
                        .add(AppTools.getTemplateBean().MINE_ORDERMANAGER_TAB_XIANXIA, OrderFragment.class,
                                new Bundler().putInt("State", 4)
                                        .putBoolean("isMine", true)
                                        .get())
                        .add(AppTools.getTemplateBean().MINE_ORDERMANAGER_TAB_SHOUHOU, OrderFragment.class,
                                new Bundler().putInt("State", 3)
                                        .putBoolean("isMine", true)
                                        .get())
                        .add(AppTools.getTemplateBean().MINE_ORDERMANAGER_TAB_YIGUANBI, OrderFragment.class,
                                new Bundler().putInt("State", 5)
                                        .putBoolean("isMine", true)
                                        .get())
                        .create());
        // With seven pages, a limit of 6 on each side keeps every page's fragment alive from any
        // position (from position 0, positions 1 to 6 are all in range), so switching tabs does
        // not recreate a page.
        viewPagerMine.setOffscreenPageLimit(6);
        viewPagerMine.setAdapter(adapternew);
        viewPagerTabMine.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        // Must come after setAdapter, because the tab strip builds its tabs from the adapter's
        // page titles.
        viewPagerTabMine.setViewPager(viewPagerMine);
    }

    /**
     * Same titles and State order as initMine, but with OrderAgentFragment pages and isMine false;
     * the two panels differ only in fragment class and that flag.
     */
    private void initAgent() {
        // Both adapters share the activity's fragment manager. FragmentPagerAdapter tags each
        // fragment with its pager's view id, so pages of the two pagers stay apart as long as the
        // view ids differ.
        FragmentPagerItemAdapter adapterold = new FragmentPagerItemAdapter(getSupportFragmentManager(),
                FragmentPagerItems.with(this)
                        .add(AppTools.getTemplateBean().MINE_ORDERMANAGER_TAB_QUANBU, OrderAgentFragment.class,
                                new Bundler().putInt("State", -1)
                                        .putBoolean("isMine", false)
                                        .get())
                        .add(AppTools.getTemplateBean().MINE_ORDERMANAGER_TAB_DAIFAHUO, OrderAgentFragment.class,
                                new Bundler().putInt("State", 1)
                                        .putBoolean("isMine", false)
                                        .get())
                        .add(AppTools.getTemplateBean().MINE_ORDERMANAGER_TAB_DAIFUKUAN, OrderAgentFragment.class,
                                new Bundler().putInt("State", 0)
                                        .putBoolean("isMine", false)
                                        .get())
                        .add(AppTools.getTemplateBean().MINE_ORDERMANAGER_TAB_YIFAHUO, OrderAgentFragment.class,
                                new Bundler().putInt("State", 2)
                                        .putBoolean("isMine", false)
                                        .get())
                        .add(AppTools.getTemplateBean().MINE_ORDERMANAGER_TAB_XIANXIA, OrderAgentFragment.class,
                                new Bundler().putInt("State", 4)
                                        .putBoolean("isMine", false)
                                        .get())
                        .add(AppTools.getTemplateBean().MINE_ORDERMANAGER_TAB_SHOUHOU, OrderAgentFragment.class,
                                new Bundler().putInt("State", 3)
                                        .putBoolean("isMine", false)
                                        .get())
                        .add(AppTools.getTemplateBean().MINE_ORDERMANAGER_TAB_YIGUANBI, OrderAgentFragment.class,
                                new Bundler().putInt("State", 5)
                                        .putBoolean("isMine", false)
                                        .get())
                        .create());
        // As in initMine, 6 covers all seven pages.
        viewPagerAgent.setOffscreenPageLimit(6);
        viewPagerAgent.setAdapter(adapterold);
        viewPagerTabAgent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        viewPagerTabAgent.setViewPager(viewPagerAgent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ordercenter;
    }

    @Override
    public Object newP() {
        return null;
    }


    /**
     * The back arrow is the only click bound here, and it closes the screen.
     */
    @OnClick(R.id.imgBack)
    public void onViewClicked() {
        finish();
    }
}
