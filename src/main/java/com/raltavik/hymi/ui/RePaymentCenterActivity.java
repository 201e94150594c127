/*
 * Hosts the credit card repayment screen: it sets the header, then builds a two-tab pager in which
 * each tab is a RePaymentFragment given a title string and an icon resource through its arguments
 * bundle. The SmartTabLayout drives the ViewPager and reports page changes, which show or hide the
 * date icon. The back icon is the only click with an action.
 */
package com.raltavik.hymi.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.raltavik.hymi.R;

public class RePaymentCenterActivity extends LoginedActivity {
    @BindView(R.id.imgBack)
    ImageView imgBack;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.imgDate)
    ImageView imgDate;

    @BindView(R.id.viewpagertab)
    SmartTabLayout viewPagerTab;

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @BindView(R.id.imgIssue)
    ImageView imgIssue;

    @Override
    public int getLayoutId() {
        return R.layout.activity_repaymentcenter;
    }

    @Override
    public Object newP() {
        // Returns null, so this activity has no presenter and nothing here may call one.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("信用卡还款");
        // The date icon starts hidden because the pager opens on tab 0, and the page listener
        // below keeps it hidden there.
        imgDate.setVisibility(View.GONE);
        String[] titles = new String[]{
                "我的信用卡",
                "历史记录"
        };
        final FragmentPagerItems pages = new FragmentPagerItems(context);
        for (String title : titles) {
            pages.add(FragmentPagerItem.of(title, OrderPosFragment.class));
        }
        // Both tabs use the same fragment class. They differ only in the title and icon values put
        // in each tab's arguments and in the tab position the pager item records there.
        final FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), FragmentPagerItems.with(context)
                .add("我的信用卡", RePaymentFragment.class, new Bundler()
                        .putString("title", "返现")
                        .putInt("icon", R.mipmap.icon_fanxian_s)
                        .get())
                .add("历史记录", RePaymentFragment.class, new Bundler()
                        .putString("title", "分润")
                        .putInt("icon", R.mipmap.icon_fenrun_s)
                        .get())
                .create());

        viewPager.setAdapter(adapter);
        // SmartTabLayout forwards the pager's page events to this listener. Position 0 hides the
        // date icon and any other position shows it, so selecting tab 1 makes it visible.
        viewPagerTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageSelected(int position) {
                imgDate.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            }
        });
        viewPagerTab.setViewPager(viewPager);
    }

    @OnClick({R.id.imgBack, R.id.imgIssue, R.id.imgDate})
    public void onViewClicked(View view) {
        // Only the back icon has a case here, and it finishes the activity.
        switch (view.getId()) {
            case R.id.imgBack:
                this.finish();
                break;
        }
    }
}
