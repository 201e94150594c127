/*
 * Lists the user's direct and indirect sub-users in two ViewPager tabs. Each tab is a
 * MyUserFragment, told its type by the UsedType argument, 1 or 2. The activity loads the totals
 * through MyUserP and shows them in the header, and pull-to-refresh reloads the totals together
 * with the current tab. A search bar, opened by the toolbar icon and closed by the toolbar text,
 * sends its query to the first tab only. Switching tabs hides the search bar, and on the second
 * tab the search icon is hidden too.
 */
package com.raltavik.hymi.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.raltavik.baselib.util.KeyboardUtils;
import com.raltavik.hymi.R;
import com.raltavik.hymi.model.MyUserBean;
import com.raltavik.hymi.present.MyUserP;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.view.MyUserV;

/**
 * 我的用户1级2级
 */
public class MyUserActivity extends LoginedActivity<MyUserP> implements MyUserV{

    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.etSearch)
    AppCompatEditText etSearch;
    @BindView(R.id.tvTotalStr)
    TextView tvTotalStr;
    @BindView(R.id.tvDirectCountStr)
    TextView tvDirectCountStr;
    @BindView(R.id.tvInDirectCountStr)
    TextView tvInDirectCountStr;
    @BindView(R.id.imgSearch)
    ImageView imgSearch;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.tvUserSubCount)
    TextView tvUserSubCount;
    @BindView(R.id.tvUserSubIndirectCount)
    TextView tvUserSubIndirectCount;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.viewPagerTab)
    SmartTabLayout viewPagerTab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.toolbar_line)
    TextView toolbarLine;
    @BindView(R.id.linSearch)
    LinearLayout linSearch;

    @Override
    public void initData(Bundle savedInstanceState) {


        // The right icon opens the search bar and the right text closes it. The two listeners
        // below swap which of them is visible.
        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));

        toolbarTitleView.setRightText("取消搜索");
        toolbarTitleView.setRightTextVisibility(false);
        toolbarTitleView.setRightIcon(R.mipmap.icon_search);
        toolbarTitleView.setRightIconVisibility(true);

        toolbarTitleView.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toolbarTitleView.setRightTextVisibility(false);
                toolbarTitleView.setRightIconVisibility(true);
                linSearch.setVisibility(View.GONE);
            }
        });

        toolbarTitleView.setRightIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toolbarTitleView.setRightTextVisibility(true);
                toolbarTitleView.setRightIconVisibility(false);
                linSearch.setVisibility(View.VISIBLE);

                // Opening search also brings up the soft keyboard on the input.
                KeyboardUtils.showSoftKeyboard(etSearch);
            }
        });

        linSearch.setVisibility(View.GONE);

        // Only pull-to-refresh is used; load-more is turned off.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getP().GetSubUserCount();

                // Reloads the totals and the fragment on the current page. The cast relies on
                // every page being a MyUserFragment, which holds for the two pages added below.
                MyUserFragment fragment = (MyUserFragment) ((FragmentPagerItemAdapter) viewPager.getAdapter()).getPage(viewPager.getCurrentItem());
                fragment.onRefresh();
            }
        });
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(context));


        // Tab titles come from the template bean. UsedType 1 or 2 tells each fragment which list
        // it shows.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add(AppTools.getTemplateBean().USER_DIRECT, MyUserFragment.class, new Bundler().putInt("UsedType", 1).get())
                .add(AppTools.getTemplateBean().USER_INDIRECT, MyUserFragment.class, new Bundler().putInt("UsedType", 2).get())
                .create());

        // With a limit of 1 and only two pages, both fragments stay created while the pager is
        // shown.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(adapter);

        viewPagerTab.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

                // Any tab change closes the search bar. Only the first tab gets the search icon
                // back, because onSearch only sends queries to page 0.
                if (position == 0) {
                    toolbarTitleView.setRightTextVisibility(false);
                    toolbarTitleView.setRightIconVisibility(true);
                    linSearch.setVisibility(View.GONE);
                } else {
                    toolbarTitleView.setRightTextVisibility(false);
                    toolbarTitleView.setRightIconVisibility(false);
                    linSearch.setVisibility(View.GONE);
                }
            }
        });

        viewPagerTab.setViewPager(viewPager);


        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action runs the same search as the search button and
                // consumes the event. Other actions return false and are left to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearch();
                    return true;
                }
                return false;
            }
        });

        tvTotalStr.setText(AppTools.getTemplateBean().USER_TOTALCOUNT);
        tvDirectCountStr.setText(AppTools.getTemplateBean().USER_DIRECTCOUNT);
        tvInDirectCountStr.setText(AppTools.getTemplateBean().USER_INDIRECTCOUNT);

        // First load of the totals shown in the header.
        getP().GetSubUserCount();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_myuser;
    }

    @Override
    public MyUserP newP() {
        return new MyUserP();
    }


    @OnClick(R.id.imgSearch)
    public void onViewClicked(View view) {

        switch (view.getId()){
            case R.id.imgSearch:
                onSearch();
                break;
        }
    }

    /**
     * Hides the keyboard, then passes the trimmed text, possibly empty, to the fragment at page 0,
     * whichever tab is current.
     */
    private void onSearch() {

        KeyboardUtils.hideSoftKeyboard(etSearch);

        String searchText = etSearch.getText().toString().trim();

        MyUserFragment fragment = (MyUserFragment) ((FragmentPagerItemAdapter) viewPager.getAdapter()).getPage(0);
        fragment.onSearchCall(searchText);
    }

    @Override
    public void onSuccess(MyUserBean result) {

        // The refresh indicator is stopped on both success and error, so it does not keep spinning
        // after a load.
        mRefreshLayout.finishRefresh();

        if (result != null) {

            tvTotal.setText(result.getSubCount() + "");
            tvUserSubCount.setText(result.getSubUserCount() + "");
            tvUserSubIndirectCount.setText(result.getSubUserCount() + "");
            tvUserSubIndirectCount.setText(result.getSubIndirectUserCount() + "");
        }
    }

    @Override
    public void onError(String msg) {
        mRefreshLayout.finishRefresh();
    }

    /**
     * Returns the current trimmed search text, read straight from the input each time.
     */
    public String onGetSearchText() {
        return etSearch.getText().toString().trim();
    }
}
