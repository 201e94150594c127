/*
 * Lets the user pick one receiver from a paged, searchable list, then, after a confirmation
 * dialog, calls AgentDistribute on TerminalReceiverP with OrderId, the receiver's id and the Ids
 * extra. GetList(pageIndex, Content) is sent on start, refresh, load-more, empty-view tap and
 * search, and onSuccess replaces or appends 20-record pages. Tapping a row selects only that row
 * and opens the dialog. onDistributeSuccess sets AppConstant.INTENT_NORMAL_RESULT and closes the
 * screen, which also closes at once without a non-empty Ids extra.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.raltavik.baselib.T;
import com.raltavik.baselib.util.KeyboardUtils;
import com.raltavik.hymi.R;
import com.raltavik.hymi.model.TerminalReceiverBean;
import com.raltavik.hymi.present.TerminalReceiverP;
import com.raltavik.hymi.utils.AppConstant;
import com.raltavik.hymi.utils.MDDialogUtils;
import com.raltavik.hymi.utils.MyItemDecoration;
import com.raltavik.hymi.view.TerminalReceiverV;

public class TerminalReceiverActivity extends LoginedActivity<TerminalReceiverP> implements TerminalReceiverV {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.toolbar_line)
    TextView toolbarLine;
    @BindView(R.id.etSearch)
    AppCompatEditText etSearch;
    @BindView(R.id.imgSearch)
    ImageView imgSearch;
    private BaseQuickAdapter<TerminalReceiverBean.RecordsBean, BaseViewHolder> adapter;
    private int pageIndex = 1;
    /**
     * Search text for every request; the TextWatcher stores it untrimmed on each edit while
     * onSearch trims it, so refresh and load-more can send untrimmed text.
     */
    private String Content = "";
    /**
     * Read from the intent (0 when absent) and passed unchanged to AgentDistribute.
     */
    private int OrderId;
    /**
     * Passed unchanged to AgentDistribute; initData closes the screen unless it is non-empty.
     */
    private String Ids;
    private int DistributeUserId;
    private int DistributeCount;

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle("下发机具");
        etSearch.setHint("搜索姓名、手机号");
        OrderId = getIntent().getIntExtra("OrderId", 0);
        String ids = getIntent().getStringExtra("Ids");
        // A missing or empty Ids extra shows an error toast and finishes before the adapter and
        // listeners are built, so no request is sent.
        if (TextUtils.isEmpty(ids)) {
            T.showShort(context, "机具信息异常");
            finish();
            return;
        } else {
            Ids = ids;
        }
        (adapter = new BaseQuickAdapter<TerminalReceiverBean.RecordsBean, BaseViewHolder>(R.layout.item_terminal_receiver) {
            @Override
            protected void convert(BaseViewHolder helper, final TerminalReceiverBean.RecordsBean item) {
                // Rows without a name show a placeholder label instead of a blank.
                helper.setText(R.id.tvName, TextUtils.isEmpty(item.getName()) ? "未实名" : item.getName());
                helper.setText(R.id.tvPhone, item.getPhone());
                helper.setImageResource(R.id.imgCheck, item.isSelect() ? R.mipmap.icon_check_blue : R.mipmap.icon_check_gray);
            }
        }).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Reads the row from this activity's adapter; notifyDataSetChanged redraws every
                // row because the row selected before may sit anywhere in the list.
                TerminalReceiverBean.RecordsBean item = TerminalReceiverActivity.this.adapter.getData().get(position);
                // single selection: clear all, then mark the tapped one
                for (TerminalReceiverBean.RecordsBean recordsBean : TerminalReceiverActivity.this.adapter.getData()) {
                    recordsBean.setSelect(false);
                }
                item.setSelect(true);
                TerminalReceiverActivity.this.adapter.notifyDataSetChanged();
                showDialog(item);
            }
        });
        View emptyView = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        emptyView.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Retries from page 1 with the current Content.
                pageIndex = 1;
                getP().GetList(pageIndex, Content);
            }
        });
        adapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new MyItemDecoration(context, LinearLayout.VERTICAL, R.drawable.divider_20, true));
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex++;
                getP().GetList(pageIndex, Content);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Re-enabled so a refresh can page again; onSuccess turns it off if page 1 already
                // holds all records.
                smartRefreshLayout.setEnableLoadMore(true);
                pageIndex = 1;
                getP().GetList(pageIndex, Content);
            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        // Disabled until the first result shows that more records exist.
        smartRefreshLayout.setEnableLoadMore(false);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps Content in step with each edit without sending a request; only onSearch,
                // refresh, load-more or the empty view fetch.
                Content = s.toString();
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false leaves other editor actions
                // to their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearch();
                    return true;
                }
                return false;
            }
        });
        // The initial load sends the empty Content, since the search box has not changed yet.
        getP().GetList(pageIndex, Content);
    }

    /**
     * The request is sent only from the confirm click, with the tapped item's id; its outcome
     * arrives in onDistributeSuccess or onError.
     */
    public void showDialog(final TerminalReceiverBean.RecordsBean item) {
        MDDialogUtils.showDialog(this, "确认下发给", item.getName() + " " + item.getPhone(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getP().AgentDistribute(OrderId, item.getId(), Ids);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_searchtextrecyclerview;
    }

    @Override
    public TerminalReceiverP newP() {
        return new TerminalReceiverP();
    }

    @Override
    public void onSuccess(TerminalReceiverBean data) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        if (data != null) {
            if (pageIndex == 1)
                adapter.setList(data.getRecords());
            else
                adapter.addData(data.getRecords());
            // 20 records per page; stop loading more once all are shown
            if (pageIndex * 20 >= data.getTotalCount()) {
                // For example, with 45 records page 3 gives 60 >= 45 and turns load-more off,
                // while page 2 gives 40 < 45 and keeps it on.
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                smartRefreshLayout.setEnableLoadMore(true);
            }
        }
    }

    @Override
    public void onDistributeSuccess(String data) {
        T.showShort(context, "下发成功");
        // The calling screen receives this result code after the distribution succeeds.
        setResult(AppConstant.INTENT_NORMAL_RESULT);
        finish();
    }

    @Override
    public void onError(String message) {
        // Steps back only when the failure came during a load-more, so the next load-more retries
        // the same page; a failure in any other state leaves pageIndex as it is.
        if (smartRefreshLayout.getState() == RefreshState.Loading && pageIndex > 1) {
            pageIndex--;
        }
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        T.showShort(context, message);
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
        // Hides the keyboard, then reads the box directly and trims it, replacing the untrimmed
        // value the TextWatcher stored.
        KeyboardUtils.hideSoftKeyboard(etSearch);
        Content = etSearch.getText().toString().trim();
        // A new search restarts at page 1 so that onSuccess replaces the list instead of
        // appending.
        pageIndex = 1;
        getP().GetList(pageIndex, Content);
    }
}
