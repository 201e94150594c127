/*
 * Shows a paged, searchable list of merchant records for the level and title passed in the
 * launching intent, filtered by a keyword and a chosen date range. Every reload trigger
 * (pull-to-refresh, empty-view tap, keyboard or icon search, date pick) resets pageIndex to 1
 * before calling the presenter's GetList with Level, the selected date id, the keyword and the
 * page, while load-more increments the page instead. The presenter answers through onSuccess,
 * onDateSuccess or onError. These read the shared pageIndex to decide whether to replace or append
 * rows, whether more pages may load, and whether a failed page must be rolled back.
 */
package com.raltavik.hymi.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.raltavik.baselib.T;
import com.raltavik.baselib.util.KeyboardUtils;
import com.raltavik.hymi.R;
import com.raltavik.hymi.model.MerchantBean;
import com.raltavik.hymi.model.SearchDateBean;
import com.raltavik.hymi.present.MerchantDetailP;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.MyItemDecoration;
import com.raltavik.hymi.utils.SearchTimeListener;
import com.raltavik.hymi.utils.StringUtil;
import com.raltavik.hymi.view.MerchantDetailV;

import java.util.ArrayList;
import java.util.List;

public class MerchantDetailActivity extends LoginedActivity<MerchantDetailP> implements MerchantDetailV {
    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.toolbar_line)
    TextView toolbarLine;
    /**
     * One-based page number that every request trigger writes and the callbacks read to learn
     * which page answered.
     */
    private int pageIndex = 1;
    /**
     * Date filter whose id goes into every GetList call. It starts as the id -1 entry built in
     * initData and is replaced by the picker.
     */
    private SearchDateBean dateBean;
    /**
     * Options shown by the date picker. It is the same list object throughout, first filled with
     * defaults and later overwritten in place by onDateSuccess.
     */
    private List<SearchDateBean> dates = new ArrayList<>();
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private BaseQuickAdapter<MerchantBean.RecordsBean, BaseViewHolder> adapter;
    @BindView(R.id.etSearch)
    AppCompatEditText etSearch;
    @BindView(R.id.imgSearch)
    ImageView imgSearch;
    @BindView(R.id.imgDate)
    ImageView imgDate;
    private int Level;
    private String Name;
    /**
     * Keyword sent with each request. It stays empty until a search runs, so earlier requests
     * carry an empty keyword.
     */
    private String Content = "";

    @Override
    public MerchantDetailP newP() {
        return new MerchantDetailP();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Falls back to the field's own value, 0, when the intent has no Level extra.
        Level = getIntent().getIntExtra("Level", Level);
        Name = getIntent().getStringExtra("Name");
        toolbarTitleView.setTitle(Name);
        dateBean = new SearchDateBean(-1, "全部");
        // Default options let the picker open even before GetQueryTime answers, or if it fails.
        AppTools.getDefaultSearchDates(dates);
        adapter = new BaseQuickAdapter<MerchantBean.RecordsBean, BaseViewHolder>(R.layout.item_merchantdetail) {
            @Override
            protected void convert(BaseViewHolder helper, final MerchantBean.RecordsBean item) {
                ImageView imgAvatar = helper.getView(R.id.imgAvatar);
                // A blank name is shown as a fixed placeholder label instead of an empty field.
                helper.setText(R.id.tvName, TextUtils.isEmpty(item.getName()) ? "未实名" : item.getName());
                helper.setText(R.id.tvPhone, item.getPhone());
                helper.setText(R.id.tvTotalAmount, StringUtil.fen2Yuan(item.getTotalTradeAmount()));
                helper.setText(R.id.tvRegDate, item.getAddTime());
                // The same colour serves as placeholder and error image, so a missing or failed
                // avatar leaves a plain block rather than a stale picture.
                Glide.with(context).load(item.getAvatar()).apply(new RequestOptions().error(R.color.bg_color).placeholder(R.color.bg_color)).circleCrop().into(imgAvatar);
            }
        };
        View emptyView = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        // Tapping the empty view retries from page 1 with the current filters. The no-double-click
        // listener drops rapid repeat taps.
        emptyView.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                pageIndex = 1;
                getP().GetList(Level, dateBean.getId(), Content, pageIndex);
            }
        });
        adapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new MyItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.divider_20, true));
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. onError steps it back if this load
                // fails, so the next load-more asks for the same page.
                pageIndex++;
                getP().GetList(Level, dateBean.getId(), Content, pageIndex);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Re-enabled so that load-more works after refreshing. onSuccess then sets it
                // again from the total count.
                smartRefreshLayout.setEnableLoadMore(true);
                pageIndex = 1;
                getP().GetList(Level, dateBean.getId(), Content, pageIndex);
            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        // Load-more stays off until a first-page result shows that more records exist.
        smartRefreshLayout.setEnableLoadMore(false);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a search and is consumed. Other actions
                // return false and get default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearch();
                    return true;
                }
                return false;
            }
        });
        // The date options and the first page are requested together, and their results arrive
        // independently through onDateSuccess and onSuccess.
        getP().GetQueryTime();
        getP().GetList(Level, dateBean.getId(), Content, pageIndex);
    }

    @Override
    public void onSuccess(MerchantBean data) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // A null result only stops the spinners, leaving the rows and the load-more state as they
        // were.
        if (data != null) {
            if (pageIndex == 1) {
                adapter.setList(data.getRecords());
            } else {
                adapter.addData(data.getRecords());
            }
            // Treats each page as 20 rows. For example, with 45 records, page 2 gives 40 < 45 and
            // load-more stays on, while page 3 gives 60 ≥ 45 and switches it off.
            if (pageIndex * 20 >= data.getTotalCount())
                smartRefreshLayout.setEnableLoadMore(false);
            else
                smartRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onDateSuccess(List<SearchDateBean> data) {
        this.dates.clear();
        this.dates.addAll(data);
    }

    @Override
    public void onError(String msg) {
        // Rolls back only when a load-more failed, detected by the Loading state. A failed refresh
        // or page-1 request keeps the index at 1.
        if (pageIndex > 1 && smartRefreshLayout.getState() == RefreshState.Loading) {
            pageIndex--;
        }
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        T.showShort(context, msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_searchdaterecyclerview;
    }

    @OnClick({R.id.imgDate, R.id.imgSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgSearch:
                onSearch();
                break;
            case R.id.imgDate:
                // The picker works on the current dates list. A choice restarts at page 1 with the
                // kept keyword.
                AppTools.showSelectSearchTime(context, dates, new SearchTimeListener() {
                    @Override
                    public void onSelect(SearchDateBean data) {
                        dateBean = data;
                        pageIndex = 1;
                        getP().GetList(Level, dateBean.getId(), Content, pageIndex);
                    }
                });
                break;
        }
    }

    private void onSearch() {
        KeyboardUtils.hideSoftKeyboard(etSearch);
        // The trimmed text becomes the keyword, even when it is empty, which clears a previous
        // search.
        Content = etSearch.getText().toString().trim();
        pageIndex = 1;
        getP().GetList(Level, dateBean.getId(), Content, pageIndex);
    }
}
