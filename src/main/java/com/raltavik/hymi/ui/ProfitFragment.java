/*
 * Hosts three wallet tabs under a toolbar whose date icon opens a search-time picker. Each tab is
 * a WalletFragment given its title, wallet type 1, 2 or 3, and an icon. initData fills dates with
 * defaults, builds the pager and asks the presenter for query times; onRecordDateSuccess then
 * replaces the defaults with the returned list. A chosen date goes only to the tab on screen,
 * through IDateChange, so the picker and the presenter callback share the dates list.
 */
package com.raltavik.hymi.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.mvp.XLazyFragment;

import com.afollestad.materialdialogs.LayoutMode;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.bottomsheets.BottomSheet;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.raltavik.baselib.widget.TitleView;
import com.raltavik.hymi.R;
import com.raltavik.hymi.model.SearchDateBean;
import com.raltavik.hymi.present.ProfitFP;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.SearchTimeListener;
import com.raltavik.hymi.view.ProfitFV;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ProfitFragment extends XLazyFragment<ProfitFP> implements ProfitFV, IFragment {

    @BindView(R.id.viewpagertab)
    SmartTabLayout viewPagerTab;

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;

    @BindView(R.id.toolbar_title_view)
    TitleView toolbarTitleView;

    @BindView(R.id.toolbar_line)
    TextView toolbarLine;

    @BindView(R.id.toolbar_title_ll)
    LinearLayout toolbarTitleLl;

    /**
     * Date choices offered by the picker; filled with defaults in initData and cleared and
     * refilled in place by onRecordDateSuccess.
     */
    private List<SearchDateBean> dates = new ArrayList<>();

    public ProfitFragment() {
    }

    public static ProfitFragment newInstance() {
        return new ProfitFragment();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle("收益");
        toolbarTitleView.setLeftIconVisibility(false);
        toolbarTitleView.setRightIcon(R.mipmap.icon_date);
        toolbarTitleView.setRightIconVisibility(true);
        fakeStatusBar.setVisibility(View.VISIBLE);
        // Only the page now on screen receives the chosen date, and the other tabs keep their own
        // range. The page can be null if the adapter has not created it yet, and the cast expects
        // every page to implement IDateChange.
        toolbarTitleView.setRightIconOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                AppTools.showSelectSearchTime(context, dates, new SearchTimeListener() {
                    @Override
                    public void onSelect(SearchDateBean dateBean) {
                        IDateChange page = (IDateChange) ((FragmentPagerItemAdapter) viewPager.getAdapter()).getPage(viewPager.getCurrentItem());
                        if (page != null) {
                            page.onDateChange(dateBean);
                        }
                    }
                });
            }
        });

        // Defaults are loaded before the query-time request, so the picker has choices even if
        // that request fails or has not returned yet.
        AppTools.getDefaultSearchDates(dates);

        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getChildFragmentManager(),
                FragmentPagerItems.with(context)
                        .add("返现钱包", WalletFragment.class, new Bundler().putString("title", "返现钱包").putInt("WalletType", 1).putInt("icon", R.mipmap.icon_fanxian_s).get())
                        .add("分润钱包", WalletFragment.class, new Bundler().putString("title", "分润钱包").putInt("WalletType", 2).putInt("icon", R.mipmap.icon_fenrun_s).get())
                        .add("补贴钱包", WalletFragment.class, new Bundler().putString("title", "补贴钱包").putInt("WalletType", 3).putInt("icon", R.mipmap.icon_dabiao_s).get())
                        .create());
        // A limit of 2 keeps two pages alive on each side of the current one, so with three tabs
        // every wallet stays created and keeps its state while the user switches tabs.
        viewPager.setOffscreenPageLimit(2);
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
        // The tab strip is attached after the pager has its adapter, so it can read the three tab
        // titles from it.
        viewPagerTab.setViewPager(viewPager);

        // Asks for the server's date ranges; the result lands in onRecordDateSuccess.
        getP().GetQueryTime();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_profit;
    }

    @Override
    public ProfitFP newP() {
        return new ProfitFP();
    }

    @Override
    public void onError(String msg) {

    }

    /**
     * Builds a bottom-sheet list from the date names. On selection, it passes the first date whose
     * name matches the chosen text to the current WalletFragment, so if two dates share a name,
     * the first one wins.
     */
    private void showBankSupportDialog() {
        List<String> list = new ArrayList<>();
        for (SearchDateBean bean : dates) {
            list.add(bean.getName());
        }
        BottomSheet sheet = new BottomSheet(LayoutMode.WRAP_CONTENT);
        MaterialDialog dialog = new MaterialDialog(getActivity(), sheet);
        dialog.title(0, "请选择查询时间");
        DialogListExtKt.listItems(dialog, 0, list, null, false, (dialog1, integer, sequence) -> {
            WalletFragment page = (WalletFragment) ((FragmentPagerItemAdapter) viewPager.getAdapter()).getPage(viewPager.getCurrentItem());
            if (page != null) {
                for (SearchDateBean bean : dates) {
                    if (bean.getName().equals(sequence.toString())) {
                        page.onDateChange(bean);
                        break;
                    }
                }
            }
            return null;
        });
        dialog.show();
    }

    @Override
    public View getBarView() {
        return fakeStatusBar;
    }


    @Override
    public void onRecordDateSuccess(List<SearchDateBean> data) {
        if (data != null) {
            dates.clear();
            dates.addAll(data);
        }
    }

}
