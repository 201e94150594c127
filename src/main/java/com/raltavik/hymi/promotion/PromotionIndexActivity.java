/*
 * Shows a promotion screen with a left navigation list of categories and, for the selected
 * category, a tabbed pager of sub-pages. initData builds the navigation adapter and requests the
 * categories through the presenter. onSuccess loads them and, after a delay, calls
 * onNavSelectChange, which repaints the navigation rows and rebuilds the pager from the category's
 * sub-titles. The selected index lives in currPosition and in each row's isSelected flag, which
 * the row binder reads whenever a row is drawn.
 */
package com.raltavik.hymi.promotion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.hbw020.androidcustomizedialogandpopupwindow.manager.ScreenUtil;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.umeng.socialize.UMShareAPI;
import com.raltavik.hymi.R;
import com.raltavik.hymi.ui.TitleBarActivity;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter;
import com.raltavik.hymi.utils.NoAnimationViewPager;

import java.util.List;

public class PromotionIndexActivity extends TitleBarActivity<PromotionP> implements PromotionV {

    @BindView(R.id.recyclerNav)
    RecyclerView recyclerNav;

    private BaseQuickAdapter<PromotionLeftBean, BaseViewHolder> adapterNav;

    @BindView(R.id.viewPager)
    NoAnimationViewPager viewPager;
    @BindView(R.id.viewPagerTab)
    SmartTabLayout viewPagerTab;
    @BindView(R.id.linNav)
    LinearLayout linNav;
    @BindView(R.id.imgNavBottom)
    ImageView imgNavBottom;

    @BindView(R.id.tvSearch)
    TextView tvSearch;

    @Override
    public int getLayoutId() {
        return R.layout.activity_promotion_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The title comes from the launching intent's title extra and is passed on to the search
        // screen.
        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));
        ImmersionBar.with(PromotionIndexActivity.this).statusBarDarkFont(true, 0.2f).titleBar(toolbarTitleView).init();
        toolbarTitleView.setLeftOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                finish();
            }
        });

        toolbarTitleView.setLeftIcon(R.mipmap.icon_back_black);
        toolbarTitleView.setTitleColor(0xff000000);
        toolbarTitleView.setBackgroundColor(0xffffffff);

        // The navigation column is 74/360 of the screen width, for example 1080*74/360 = 222 px.
        linNav.getLayoutParams().width = ScreenUtil.getScreenWidth(context) * 74 / 360;

        (adapterNav = new BaseQuickAdapter<PromotionLeftBean, BaseViewHolder>(R.layout.item_promotion_nav) {
            @Override
            protected void convert(BaseViewHolder viewHolder, final PromotionLeftBean item) {
                viewHolder.setText(R.id.tvNavName, item.getName());
                // The indicator shows whenever the flag is not 0, while the highlighted background
                // needs exactly 1.
                viewHolder.setGone(R.id.viewNav, 0 == item.getIsSelected());
                viewHolder.setBackgroundResource(R.id.relayRoot, 1 == item.getIsSelected() ? R.mipmap.bg_promotion_nav_index : R.color.white);
            }
        }).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // A click on the row that is already selected is ignored, so the pager is not
                // rebuilt.
                if (1 == ((PromotionLeftBean) baseQuickAdapter.getItem(i)).getIsSelected()) return;
                onNavSelectChange(i);
            }
        });
        recyclerNav.setLayoutManager(new LinearLayoutManager(context));
        recyclerNav.setAdapter(adapterNav);

        tvSearch.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                Router.newIntent(context)
                        .putString("title", getIntent().getStringExtra("title"))
                        .to(PromotionSearchActivity.class)
                        .launch();
            }
        });

        // The categories come back through onSuccess, or a message through onError.
        getP().GetYxtgTitles();
    }

    @Override
    public PromotionP newP() {
        return new PromotionP(this, this);
    }

    /**
     * Index of the selected navigation row; onSuccess sets it before the delayed first selection,
     * and onNavSelectChange sets it on each change.
     */
    int currPosition = 0;

    /**
     * Updates flags and backgrounds in one pass over all rows, then rebuilds the pager; position
     * must be a valid index into the navigation data.
     */
    public void onNavSelectChange(int position) {
        currPosition = position;

        for (int i = 0; i < adapterNav.getData().size(); i++) {
            PromotionLeftBean itemBean = adapterNav.getData().get(i);
            if (adapterNav.getViewByPosition(i, R.id.relayRoot) == null) {
                // Rows not laid out only get their state updated and are drawn when bound.
                itemBean.setIsSelected(i == position ? 1 : 0);
                adapterNav.notifyItemChanged(i);
                continue;
            }
            // A previously selected row other than the new one loses its indicator, background and
            // flag before the neighbour checks below.
            if (1 == itemBean.getIsSelected() && i != position) {
                adapterNav.getViewByPosition(i, R.id.viewNav).setVisibility(View.GONE);
                adapterNav.getViewByPosition(i, R.id.relayRoot).setBackgroundResource(R.color.white);
                itemBean.setIsSelected(0);
            }

            // Neighbours get shaped backgrounds: for position 2, row 1 gets the bottom image, row
            // 3 the top image, row 2 the index image and every other laid-out row white.
            if (i + 1 == position) {
                if (i >= 0) {
                    adapterNav.getViewByPosition(i, R.id.relayRoot).setBackgroundResource(R.mipmap.bg_promotion_nav_bottom);
                }
            } else if (i - 1 == position) {
                if (i <= adapterNav.getItemCount())
                    adapterNav.getViewByPosition(i, R.id.relayRoot)
                            .setBackgroundResource(R.mipmap.bg_promotion_nav_top);
            } else if (i == position) {
                adapterNav.getItem(i).setIsSelected(1);
                View viewByPosition = adapterNav.getViewByPosition(i, R.id.relayRoot);
                if (viewByPosition == null) return;
                viewByPosition.setBackgroundResource(R.mipmap.bg_promotion_nav_index);
                adapterNav.getViewByPosition(i, R.id.viewNav).setVisibility(View.VISIBLE);
            } else {
                adapterNav.getViewByPosition(i, R.id.relayRoot).setBackgroundResource(R.color.white);
            }

            // The bottom cap shows only when the last row is selected, for example position 4 of 5
            // rows.
            imgNavBottom.setVisibility(position + 1 == adapterNav.getItemCount() ? View.VISIBLE : View.INVISIBLE);
        }

        PromotionLeftBean item = adapterNav.getItem(position);
        // With no sub-titles, the pager and tabs keep the previous category's pages.
        if (item.getSubTitles() != null) {
            FragmentPagerItems pages = new FragmentPagerItems(context);
            for (PromotionLeftBean.SubTitleBean titleBean : item.getSubTitles()) {
                // Unknown page types resolve to WEB in getByType and so open a WebFragment.
                switch (PromotionEnum.getByType(titleBean.getPageType())) {
                    case PIC:
                    case VIDEO:
                        pages.add(FragmentPagerItem.of(
                                titleBean.getName(),
                                PVFragment.class,
                                new Bundler()
                                        .putInt("Sid", titleBean.getId())
                                        .putParcelable("titleBean", titleBean)
                                        .get()
                        ));
                        break;
                    case WEB:
                    case WEBVIDEO:
                        pages.add(FragmentPagerItem.of(
                                titleBean.getName(),
                                WebFragment.class,
                                new Bundler()
                                        .putInt("Sid", titleBean.getId())
                                        .putParcelable("titleBean", titleBean)
                                        .get()
                        ));
                        break;
                    case GROUP:
                        // Group pages get the ad image and the remark field as the ad link instead
                        // of the parcelled title bean.
                        pages.add(FragmentPagerItem.of(
                                titleBean.getName(),
                                GroupFragment.class,
                                new Bundler()
                                        .putInt("Sid", titleBean.getId())
                                        .putString("AdImgUrl", titleBean.getAdImgUrl())
                                        .putString("AdUrl", titleBean.getRemark()) //remark 作为链接传入
                                        .get()
                        ));
                        break;
                    case WEBLIST:
                        // List pages receive only the sub-title id.
                        pages.add(FragmentPagerItem.of(
                                titleBean.getName(),
                                WebListFragment.class,
                                new Bundler()
                                        .putInt("Sid", titleBean.getId())
                                        .get()
                        ));
                        break;
                }
            }

            // Tabs are hidden for zero or one page, spread evenly for two, and left at natural
            // width for three or more.
            if (2 > pages.size()) {
                viewPagerTab.setVisibility(View.GONE);
            } else if (2 == pages.size()) {
                viewPagerTab.setVisibility(View.VISIBLE);
                viewPagerTab.setDistributeEvenly(true);
            } else {
                viewPagerTab.setVisibility(View.VISIBLE);
                viewPagerTab.setDistributeEvenly(false);
            }

            // A new pager adapter is built on every selection change, and the tab strip is rebound
            // to it.
            viewPager.setAdapter(new FragmentStatePagerItemAdapter(getSupportFragmentManager(), pages));
            viewPagerTab.setViewPager(viewPager);
        }
    }

    @Override
    public void onSuccess(List<PromotionLeftBean> data) {
        // Null or empty results leave the current list untouched.
        if (null == data || data.isEmpty()) return;

        //默认选中 isSelected 为 1 的位置
        for (int i = 0; i < data.size(); i++) {
            // The first row flagged 1 becomes the selection; if none is flagged, currPosition
            // keeps its previous value, which is 0 on first load.
            if (1 == data.get(i).getIsSelected()) {
                currPosition = i;
                break;
            }
        }

        // After the list is set, the first selection waits 1000 ms so visible rows are laid out
        // and onNavSelectChange can reach their views; rows still without views go through its
        // flag-and-notify branch.
        adapterNav.setList(data);

        //延迟刷新导航选中状态
        recyclerNav.postDelayed(new Runnable() {
            @Override
            public void run() {
                onNavSelectChange(currPosition);
            }
        }, 1000);
    }

    @Override
    public void onListSuccess(PromotionListBean data) {

    }

    @Override
    public void onError(String msg) {
        com.raltavik.baselib.T.showShort(context, msg);
    }

    @Override
    public void onGroupSuccess(List<GroupDetailBean> data) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the Umeng share API so share flows started from this screen receive
        // their results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
