/*
 * Manages terminals on a two-tab screen. The isActivity extra chooses between
 * activated/not-activated tabs and distributable/distributed tabs, and each page gets a UsedType
 * and PosType bundle. Each tab keeps its own search text, which is put back into the search box
 * when the tab is selected. A search is forwarded to the current page through ISearchChange. Each
 * onResume asks the presenter for counts, which onSuccess writes into the tab labels. A child
 * activity returning INTENT_NORMAL_RESULT closes this screen.
 */
package com.raltavik.hymi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.router.Router;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.raltavik.baselib.util.KeyboardUtils;
import com.raltavik.hymi.R;
import com.raltavik.hymi.present.PosCountBean;
import com.raltavik.hymi.present.TerminalCenterP;
import com.raltavik.hymi.utils.AppConstant;
import com.raltavik.hymi.view.TerminalCenterV;

/**
 * <p>Title: TerminalCenterActivity </p>
 * <p>Description: 终端中心 </p>
 */
public class TerminalCenterActivity extends LoginedActivity<TerminalCenterP> implements TerminalCenterV {

    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.toolbar_line)
    TextView toolbarLine;
    @BindView(R.id.imgSearch)
    ImageView imgSearch;
    @BindView(R.id.etSearch)
    AppCompatEditText etSearch;
    @BindView(R.id.viewpagertab)
    SmartTabLayout viewPagerTab;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    /**
     * PosType comes from the intent with a default of 1; it is passed to both pages and to
     * GetList.
     */
    private int PosType;
    /**
     * These counts from the intent fill the tab labels until onSuccess replaces them.
     */
    private int leftCount, rightCount;
    private boolean isActivity;
    /**
     * Search text per tab (left is page 0, right is page 1), saved on search and restored when a
     * page is selected.
     */
    private String searchLeft = "", searchRight = "";

    @Override
    public void initData(Bundle savedInstanceState) {
        PosType = getIntent().getIntExtra("PosType", 1);
        leftCount = getIntent().getIntExtra("leftCount", 0);
        rightCount = getIntent().getIntExtra("rightCount", 0);
        isActivity = getIntent().getBooleanExtra("isActivity", false);
        toolbarTitleView.setTitle(isActivity ? "激活管理" : "机具管理");
        toolbarTitleView.setRightText("下发记录");
        // The right-hand record link is only made visible when the screen is not in activation
        // mode.
        if (!isActivity) {
            toolbarTitleView.setRightTextVisibility(true);
        }
        toolbarTitleView.setRightTextOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Router.newIntent(TerminalCenterActivity.this).to(AllocationRecordActivity.class).launch();
            }
        });
        etSearch.setHint("搜索SN号、终端号");
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(context);
        // Activation mode gives both pages TerminalFragment with UsedType 3 and 4. Distribution
        // mode uses TerminalUnAllocationFragment with UsedType 1 for the first page and
        // TerminalFragment with UsedType 2 for the second.
        if (isActivity) {
            creator.add(FragmentPagerItem.of(String.format("已激活(%d)", leftCount), TerminalFragment.class, new Bundler().putInt("UsedType", 3).putInt("PosType", PosType).get()))
                    .add(FragmentPagerItem.of(String.format("未激活(%d)", rightCount), TerminalFragment.class, new Bundler().putInt("UsedType", 4).putInt("PosType", PosType).get()));
        } else {
            creator.add(FragmentPagerItem.of(String.format("可下发(%d)", leftCount), TerminalUnAllocationFragment.class, new Bundler().putInt("UsedType", 1).putInt("PosType", PosType).get()))
                    .add(FragmentPagerItem.of(String.format("已下发(%d)", rightCount), TerminalFragment.class, new Bundler().putInt("UsedType", 2).putInt("PosType", PosType).get()));
        }
        final FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), creator.create());
        // With only two pages, an offscreen limit of 1 keeps both pages created, so getPage in
        // onSearch finds the current page.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(adapter);
        viewPagerTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Example: after searching "123" on page 0 and switching to page 1, the box shows
                // searchRight, and switching back shows "123" again.
                if (position == 0) {
                    etSearch.setText(searchLeft);
                } else {
                    etSearch.setText(searchRight);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPagerTab.setViewPager(viewPager);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a search and consumes the event. Other
                // actions return false and get default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//判断是否是"搜索"键
                    onSearch();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    @Override
    public TerminalCenterP newP() {
        return new TerminalCenterP();
    }

    @OnClick({R.id.imgSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgSearch:
                onSearch();
                break;
        }

    }

    private void onSearch() {
        KeyboardUtils.hideSoftKeyboard(etSearch);
        // The trimmed text is saved for the current tab before the page is told. The current page
        // must implement ISearchChange, or the cast throws ClassCastException.
        String searchContent = etSearch.getText().toString().trim();
        if (viewPager.getCurrentItem() == 0) {
            searchLeft = searchContent;
        } else {
            searchRight = searchContent;
        }
        FragmentPagerItemAdapter adapter = ((FragmentPagerItemAdapter) viewPager.getAdapter());
        ISearchChange searchChange = (ISearchChange) adapter.getPage(viewPager.getCurrentItem());
        searchChange.onSearchChange(searchContent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_terminalcenter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child activity that finishes with INTENT_NORMAL_RESULT also closes this screen.
        if (resultCode == AppConstant.INTENT_NORMAL_RESULT) {
            finish();
        }
    }


    @Override
    public void onError(String message) {

    }

    @Override
    public void onSuccess(PosCountBean data) {
        // Rewrites the two tab labels with fresh counts. Failures such as a tab view that is not a
        // TextView are caught and printed, which leaves the old labels in place.
        try {
            if (isActivity) {
                ((TextView) viewPagerTab.getTabAt(0)).setText(String.format("已激活(%d)", data.getActivePosCount()));
                ((TextView) viewPagerTab.getTabAt(1)).setText(String.format("未激活(%d)", data.getUnActivePosCount()));
            } else {
                ((TextView) viewPagerTab.getTabAt(0)).setText(String.format("可下发(%d)", data.getDistributePosCount()));
                ((TextView) viewPagerTab.getTabAt(1)).setText(String.format("已下发(%d)", data.getUnDistributePosCount()));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        // Counts are requested again on every resume, including the return from a child screen, so
        // the labels follow changes made there.
        super.onResume();
        getP().GetList(PosType);
    }

    /**
     * 记录并返回当前页的搜索内容
     */
    public String onGetSearchText() {
        // Does the same per-tab recording as onSearch but neither hides the keyboard nor notifies
        // the page; it only returns the trimmed text.
        String searchContent = etSearch.getText().toString().trim();
        if (viewPager.getCurrentItem() == 0) {
            searchLeft = searchContent;
        } else {
            searchRight = searchContent;
        }
        return searchContent;
    }
}
