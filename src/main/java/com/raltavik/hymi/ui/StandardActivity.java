/*
 * Shows a paged, pull-to-refresh list of reward records for one reward type, filtered by a date
 * choice and search text. initData reads the type and title from the intent, then sets up the
 * adapter, empty view, refresh layout and search box. It then asks the presenter for date options
 * and the first page. Every query goes through GetList with the shared state RewardType, the
 * selected date id, Content and pageIndex. The presenter answers through onSuccess, onDateSuccess
 * or onError, which update the list, the date options or roll back the page.
 */
package com.raltavik.hymi.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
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
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.raltavik.baselib.T;
import com.raltavik.baselib.util.KeyboardUtils;
import com.raltavik.hymi.R;
import com.raltavik.hymi.model.SearchDateBean;
import com.raltavik.hymi.model.StandardBean;
import com.raltavik.hymi.present.StandardP;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.MyItemDecoration;
import com.raltavik.hymi.utils.SearchTimeListener;
import com.raltavik.hymi.utils.StringUtil;
import com.raltavik.hymi.view.StandardV;

import java.util.ArrayList;
import java.util.List;

public class StandardActivity extends LoginedActivity<StandardP> implements StandardV {
    @BindView(R.id.etSearch)
    AppCompatEditText etSearch;
    @BindView(R.id.imgSearch)
    ImageView imgSearch;
    @BindView(R.id.imgDate)
    ImageView imgDate;
    @BindView(R.id.toolbar_line)
    TextView toolbarLine;
    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * One-based page number. Load more increments it; refresh, search, date pick and empty-view
     * taps reset it to 1; onError rolls a failed increment back.
     */
    private int pageIndex = 1;
    private String RewardName;
    private int RewardType;
    /**
     * Starts with default options and is refilled in place by onDateSuccess; the same list object
     * is handed to the date picker.
     */
    private List<SearchDateBean> dates = new ArrayList<>();
    /**
     * Starts as the "all" option with id -1 and is replaced by whatever the user picks.
     */
    private SearchDateBean dateBean;
    /**
     * Kept in sync with every keystroke by the TextWatcher, so refresh and load more use the
     * current text even before a search is submitted.
     */
    private String Content = "";

    private BaseQuickAdapter<StandardBean.RecordsBean, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_searchdaterecyclerview;

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        RewardName = getIntent().getStringExtra("RewardName");
        // Defaults to 0 when the extra is missing.
        RewardType = getIntent().getIntExtra("RewardType", 0);

        // Concatenation shows the text "null" if no RewardName extra was passed.
        toolbarTitleView.setTitle("" + RewardName);

        //设置全部
        dateBean = new SearchDateBean(-1, "全部");
        // Fills defaults so the picker has options before GetQueryTime answers.
        AppTools.getDefaultSearchDates(dates);
        adapter = new BaseQuickAdapter<StandardBean.RecordsBean, BaseViewHolder>(R.layout.item_standard) {

            @Override
            protected void convert(BaseViewHolder holder, StandardBean.RecordsBean s) {
                ImageView imageView = holder.getView(R.id.imgAvatar);
                // An empty real name shows a placeholder label instead of a blank.
                holder.setText(R.id.tvName, TextUtils.isEmpty(s.getRealName()) ? "未实名" : s.getRealName());
                holder.setText(R.id.tvPhone, StringUtil.hideMiddleString(s.getPhone()));
                // The amount is converted with fen2Yuan and shown with a leading plus sign.
                holder.setText(R.id.tvAmount, "+" + StringUtil.fen2Yuan(s.getMoney()));
                holder.setText(R.id.tvRegDate, s.getAddTime());

                // Avatars use the default icon while loading and on error, and are cropped to a
                // circle.
                Glide.with(context).load(s.getAvatar())
                        .apply(new RequestOptions().error(R.mipmap.icon_avatar).placeholder(R.mipmap.icon_avatar)).circleCrop().into(imageView);
            }
        };
        // Inflated without a parent; tapping it reloads page 1 with the current filters.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        emptyView.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                pageIndex = 1;
                getP().GetList(RewardType, dateBean.getId(), Content, pageIndex);
            }
        });
        adapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new MyItemDecoration(context, OrientationHelper.VERTICAL, R.drawable.divider_20, true));
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is incremented before the request; onError decrements it again if the
                // request fails.
                pageIndex++;
                getP().GetList(RewardType, dateBean.getId(), Content, pageIndex);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh re-enables load more; onSuccess then decides from the total count
                // whether it stays on.
                smartRefreshLayout.setEnableLoadMore(true);
                pageIndex = 1;
                getP().GetList(RewardType, dateBean.getId(), Content, pageIndex);
            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        // Load more stays off until a successful page shows there are more records.
        smartRefreshLayout.setEnableLoadMore(false);
        //监听输入框文字改变事件
        etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Content = s.toString();
            }
        });

        //搜索监听软件上的回车事件
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a query; returning false for other
                // actions leaves them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearch();
                    return true;
                }
                return false;
            }
        });

        // Both requests are fired together, and the list query does not wait for the date options.
        getP().GetQueryTime();
        getP().GetList(RewardType, dateBean.getId(), Content, pageIndex);
    }

    @Override
    public StandardP newP() {
        return new StandardP();
    }

    @Override
    public void onSuccess(StandardBean data) {
        // Both indicators are finished whichever one started the request.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // A null result leaves the list and pageIndex unchanged.
        if (data == null) {
            return;
        }
        if (pageIndex == 1) {
            adapter.setList(data.getRecords());
        } else {
            adapter.addData(data.getRecords());
        }
        // Assumes 20 records per page. For example, with totalCount 45, page 2 gives 40 < 45 and
        // load more stays on, while page 3 gives 60 >= 45 and turns it off.
        if (pageIndex * 20 >= data.getTotalCount()) {
            smartRefreshLayout.setEnableLoadMore(false);
        } else {
            smartRefreshLayout.setEnableLoadMore(true);
        }

    }

    @Override
    public void onDateSuccess(List<SearchDateBean> data) {
        // Replaces the contents of the existing list so the picker sees the new options.
        dates.clear();
        dates.addAll(data);
    }


    @Override
    public void onError(String message) {
        // A failed load of page 3 returns pageIndex to 2, so the next load more retries page 3;
        // page 1 is never lowered.
        if (pageIndex > 1) {
            pageIndex--;
        }
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        T.showShort(context, message);
    }


    @OnClick({R.id.imgSearch, R.id.imgDate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgSearch:
                onSearch();
                break;
            case R.id.imgDate:
                // Picking a date stores the choice and reloads from page 1 with the current search
                // text.
                AppTools.showSelectSearchTime(context, dates, new SearchTimeListener() {
                    @Override
                    public void onSelect(SearchDateBean bean) {
                        dateBean = bean;
                        pageIndex = 1;
                        getP().GetList(RewardType, dateBean.getId(), Content, pageIndex);
                    }
                });
                break;
        }
    }

    /**
     * Shared by the search icon and the keyboard search action.
     */
    private void onSearch() {
        //隐藏软键盘（获取隐藏工具类，输入框）
        KeyboardUtils.hideSoftKeyboard(etSearch);
        // 搜索
        Content = etSearch.getText().toString().trim();
        // A new search always restarts at page 1 so results are not appended to the old list.
        pageIndex = 1;
        getP().GetList(RewardType, dateBean.getId(), Content, pageIndex);
    }


}
