/*
 * Lists allocation records page by page, filtered by a date option and by free search text. Three
 * fields drive every request: dateBean for the date filter, Content for the text and pageIndex for
 * the page, and each GetList call receives all three. Search, date choice, refresh and the
 * empty-view tap reset pageIndex to 1 so the list is replaced, while load-more advances it so rows
 * are appended. onSuccess uses the total count to decide whether more pages remain, and onError
 * steps pageIndex back after a failed load-more so that the same page is asked for again.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.raltavik.baselib.T;
import com.raltavik.baselib.util.KeyboardUtils;
import com.raltavik.hymi.R;
import com.raltavik.hymi.model.ReceiveRecordBean;
import com.raltavik.hymi.model.SearchDateBean;
import com.raltavik.hymi.present.AllocationRecordP;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.MyItemDecoration;
import com.raltavik.hymi.utils.SearchTimeListener;
import com.raltavik.hymi.view.AllocationRecordV;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 下发记录
 */
public class AllocationRecordActivity extends LoginedActivity<AllocationRecordP> implements AllocationRecordV {
    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.etSearch)
    AppCompatEditText etSearch;
    @BindView(R.id.imgDate)
    ImageView imgDate;
    @BindView(R.id.imgSearch)
    ImageView imgSearch;
    @BindView(R.id.toolbar_line)
    TextView toolbarLine;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    private BaseQuickAdapter<ReceiveRecordBean.RecordsBean, BaseViewHolder> adapter;

    /**
     * Options for the date picker; seeded with local defaults in initData and replaced by the
     * server list in onDateSuccess.
     */
    private List<SearchDateBean> dates = new ArrayList<>();
    /**
     * Current date filter, whose id goes into every GetList; it is set in initData before the
     * first request and later replaced by the picker's choice.
     */
    private SearchDateBean dateBean;
    /**
     * Search text sent with each request; the text watcher updates it on every keystroke, and
     * onSearch overwrites it with a trimmed copy.
     */
    private String Content = "";
    /**
     * One-based number of the last page requested; onSuccess uses it to choose between replacing
     * and appending rows.
     */
    private int pageIndex = 1;

    @Override
    public AllocationRecordP newP() {
        return new AllocationRecordP();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle("下发记录");
        etSearch.setHint("搜索接收人姓名、机具SN号");
        /*设置默认筛选日期*/
        dateBean = new SearchDateBean(-1, "全部");
        // Fills dates locally so the picker has options even before GetQueryTime answers.
        AppTools.getDefaultSearchDates(dates);
        adapter = new BaseQuickAdapter<ReceiveRecordBean.RecordsBean, BaseViewHolder>(R.layout.item_allocation) {

            @Override
            protected void convert(BaseViewHolder viewHolder, ReceiveRecordBean.RecordsBean item) {
                // A missing real name shows a placeholder label instead of an empty cell.
                viewHolder.setText(R.id.tvName, TextUtils.isEmpty(item.getRealName()) ? "未实名" : item.getRealName());
                viewHolder.setText(R.id.tvPhone, "(" + item.getPosName() + ")");
                viewHolder.setText(R.id.tvSN, item.getSN());
                viewHolder.setText(R.id.tvTime, item.getAddTime());
            }
        };
        View view = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        view.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // A retry from the empty view starts over at the first page with the current
                // filters.
                pageIndex = 1;
                getP().GetList(dateBean.getId(), Content, pageIndex);
            }
        });
        adapter.setEmptyView(view);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new MyItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.divider_20, true));
        recyclerView.setAdapter(adapter);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageIndex moves ahead before the request is sent; if the request fails, onError
                // moves it back.
                pageIndex += 1;
                getP().GetList(dateBean.getId(), Content, pageIndex);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                smartRefreshLayout.setEnableLoadMore(true);
                pageIndex = 1;
                getP().GetList(dateBean.getId(), Content, pageIndex);
            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        // Load-more stays off until onSuccess learns that more than one page exists.
        smartRefreshLayout.setEnableLoadMore(false);

        //搜索框
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Content follows the raw text, untrimmed, so refresh, load-more and date changes
                // send whatever is typed, even if no search has been run.
                Content = s.toString();
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; other actions return false so
                // that default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearch();
                    return true;
                }
                return false;
            }
        });

        // Both requests go out together, so the server's date options may arrive after the first
        // page does.
        getP().GetQueryTime();
        getP().GetList(dateBean.getId(), Content, pageIndex);
    }

    @OnClick({R.id.imgDate, R.id.imgSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgSearch:
                onSearch();

                break;
            case R.id.imgDate:
                AppTools.showSelectSearchTime(context, dates, new SearchTimeListener() {
                    @Override
                    public void onSelect(SearchDateBean selectedDate) {
                        // A new date starts again at page 1 and keeps the current text.
                        dateBean = selectedDate;
                        pageIndex = 1;
                        getP().GetList(dateBean.getId(), Content, pageIndex);
                    }
                });
                break;
        }
    }

    private void onSearch() {
        // The keyboard is hidden first; then the trimmed text replaces Content, so leading or
        // trailing spaces are not sent by a search.
        KeyboardUtils.hideSoftKeyboard(etSearch);
        Content = etSearch.getText().toString().trim();
        pageIndex = 1;
        getP().GetList(dateBean.getId(), Content, pageIndex);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_searchdaterecyclerview;
    }

    @Override
    public void onSuccess(ReceiveRecordBean data) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        if (data != null) {
            if (pageIndex == 1) {
                // Page 1 replaces the rows, which covers every reset path; any later page is
                // appended.
                adapter.setList(data.getRecords());
            } else {
                adapter.addData(data.getRecords());
            }
            // Pages are taken to hold 20 rows each. With totalCount 55, page 2 covers 40 rows, so
            // load-more stays on; page 3 covers 60, which is at least 55, so load-more turns off.
            if ((pageIndex * 20) >= data.getTotalCount()) {
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                smartRefreshLayout.setEnableLoadMore(true);
            }
        }
    }

    @Override
    public void onDateSuccess(List<SearchDateBean> data) {
        // The server list replaces the defaults in place, keeping the same list object that the
        // picker is handed.
        dates.clear();
        dates.addAll(data);
    }


    @Override
    public void onError(String message) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // A failed load-more undoes its increment: a failure on page 3 returns pageIndex to 2, so
        // the next load-more asks for page 3 again. A failed page 1 leaves it at 1.
        if (pageIndex > 1) {
            pageIndex -= 1;
        }
        // Rows already shown stay; only the message is shown.
        T.showShort(context, message);
    }
}
