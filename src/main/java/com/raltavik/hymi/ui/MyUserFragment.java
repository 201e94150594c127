/*
 * Shows a paged list of users in a RecyclerView. The layout, row content, dividers and row clicks
 * are all chosen by the UsedType argument, where type 1 is the direct list. Rows come from the
 * shared MyUserFP presenter through getList(UsedType, Content, pageIndex), and results arrive in
 * onListSuccess or onError, which fill or extend the adapter, switch load-more on or off and roll
 * pageIndex back on failure. pageIndex and Content are the shared paging state, and load-more, the
 * host-driven onRefresh and onSearchCall all set them before a request. In type 1 the search text
 * is read from the host activity before each load-more or refresh.
 */
package com.raltavik.hymi.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.mvp.XLazyFragment;
import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.raltavik.baselib.T;
import com.raltavik.baselib.util.DataUtils;
import com.raltavik.hymi.R;
import com.raltavik.hymi.model.LevelInfoBean;
import com.raltavik.hymi.model.MyUserSubBean;
import com.raltavik.hymi.present.MyUserFP;
import com.raltavik.hymi.utils.AppConstant;
import com.raltavik.hymi.utils.MyItemDecoration;
import com.raltavik.hymi.utils.StringUtil;
import com.raltavik.hymi.view.MyUserFV;

public class MyUserFragment extends XLazyFragment<MyUserFP> implements MyUserFV, IMyUserListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    TextView tvEmptyHint;

    /**
     * Its row layout is fixed when it is built in initData, so UsedType must not change
     * afterwards.
     */
    private BaseQuickAdapter<MyUserSubBean.RecordsBean, BaseViewHolder> adapter;
    private int UsedType;//1直推
    /**
     * Search text sent with every list request; it starts empty and is replaced by onSearchCall
     * or, in type 1, by getSearchText.
     */
    private String Content = "";
    /**
     * One-based number of the last requested page; load-more raises it before the request, and the
     * failure paths lower it again so the next load-more asks for the same page.
     */
    private int pageIndex = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_myuser;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Defaults to type 1 when the key is missing; getArguments() itself must not be null.
        UsedType = getArguments().getInt("UsedType", 1);
        int ResourceId = R.layout.item_myuser;
        if (1 == UsedType) {
            ResourceId = R.layout.item_myuser_direct;
        }
        adapter = new BaseQuickAdapter<MyUserSubBean.RecordsBean, BaseViewHolder>(ResourceId) {
            @Override
            protected void convert(BaseViewHolder helper, final MyUserSubBean.RecordsBean item) {
                // Type 1 shows raw values and the preformatted amount string; other types convert
                // the amount with fen2Yuan, pass name and phone through DataUtils, and hide the
                // right-hand label and the sub count.
                if (1 == UsedType) {
                    helper.setText(R.id.tvTotalAmount, item.getTotalTradeAmountStr());
                    helper.setText(R.id.tvName, item.getName());
                    helper.setText(R.id.tvPhone, item.getPhone());
                    helper.setText(R.id.tvSubCount, item.getSubCount() + "");
                    helper.setText(R.id.tvTime, item.getRegDate());
                } else {
                    helper.setText(R.id.tvTotalAmount, StringUtil.fen2Yuan(item.getTotalTradeAmount()));
                    helper.setText(R.id.tvLevel, item.getLevelName());
                    helper.setText(R.id.tvName, DataUtils.hideName(item.getName()));
                    helper.setText(R.id.tvPhone, DataUtils.hideMobilePhone4(item.getPhone()));
                    helper.setText(R.id.tvSubCount, item.getSubCount() + "");

                    helper.setText(R.id.tvLeft, "总交易(元)：");
                    helper.setGone(R.id.tvRight, true);
                    helper.setGone(R.id.tvSubCount, true);
                    helper.setText(R.id.tvTime, item.getAddTime());
                }
            }
        };
        // Only tvLevel is registered, so onItemChildClick fires for that view alone, and the
        // handler ignores it outside type 1.
        adapter.addChildClickViewIds(R.id.tvLevel);

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (1 == UsedType) {
                    final MyUserSubBean.RecordsBean item = (MyUserSubBean.RecordsBean) adapter.getItem(position);
                    if (view.getId() == R.id.tvLevel) {
                        // Sends the row's id as Sid and its current level name;
                        // MyUserLevelActivity reads these extras and returns Sid, Level and
                        // LevelName as its result.
                        Router.newIntent(getActivity()).to(MyUserLevelActivity.class)
                                .putString("title", "等级管理")
                                .putInt("Sid", item.getId())
                                .putString("LevelName", item.getLevelName())
                                .requestCode(AppConstant.INTENT_NORMAL_REQUEST)
                                .launch();
                    }
                }
            }
        });

        // Shown while the adapter has no rows; its text starts as a loading hint and is replaced
        // by the no-data text or an error message once a request finishes.
        View view = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view_top2, null, false);
        tvEmptyHint = view.findViewById(R.id.empty_view_tv);
        tvEmptyHint.setText("数据加载中..");
        view.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
            }
        });
        adapter.setEmptyView(view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        if (1 == UsedType) {
            recyclerView.addItemDecoration(new MyItemDecoration(context, 1, R.drawable.divider_gray, true));
        } else {
            recyclerView.addItemDecoration(new MyItemDecoration(context, 1, R.drawable.divider_20, true));
        }
        recyclerView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex++;
                if (1 == UsedType) {
                    getSearchText();
                }
                // pageIndex was already raised, so this asks for the next page; onError or an
                // empty result lowers it again.
                getP().getList(UsedType, Content, pageIndex);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Turns load-more back on in case an earlier last page switched it off.
                mRefreshLayout.setEnableLoadMore(true);
                pageIndex = 1;
                if (1 == UsedType) {
                    getSearchText();
                }
                getP().getList(UsedType, Content, pageIndex);
            }
        });
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        //不支持下拉刷新
        mRefreshLayout.setEnableRefresh(false);
        // Initial load of page 1; with pull-down refresh switched off, later page-1 loads come
        // only from the host through onRefresh or onSearchCall.
        getP().getList(UsedType, Content, pageIndex);
    }

    @Override
    public MyUserFP newP() {
        return new MyUserFP(this, getActivity());
    }

    @Override
    public void onListSuccess(MyUserSubBean data) {
        // Stops the load-more animation first, whichever branch follows.
        mRefreshLayout.finishLoadMore();
        if (data != null && !data.getRecords().isEmpty()) {
            // Page 1 replaces the rows and later pages append.
            if (pageIndex == 1) {
                adapter.setList(data.getRecords());
            } else {
                adapter.addData(data.getRecords());
            }
            // Treats each page as 20 rows: with 55 in total, page 2 gives 40 < 55 and keeps
            // load-more on, while page 3 gives 60 >= 55 and switches it off.
            if (pageIndex * 20 >= data.getTotalCount()) {
                mRefreshLayout.setEnableLoadMore(false);
            } else {
                mRefreshLayout.setEnableLoadMore(true);
            }
        } else if (pageIndex > 1) {
            // A null or empty later page keeps the shown list and ends load-more.
            pageIndex--;
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            // An empty first page clears the rows so the empty view shows, and its hint switches
            // to the no-data text.
            adapter.setList(data == null ? null : data.getRecords());
            tvEmptyHint.setText("暂无相关数据");
        }
    }

    @Override
    public void onLevelInfoSuccess(LevelInfoBean data) {

    }

    @Override
    public void onReviseLevelSuccess(String data, int Level, String LevelName) {

    }

    @Override
    public void onError(String message) {
        // Only a failed load-more, seen as the Loading state, undoes the increment; a failed
        // page-1 request leaves pageIndex at 1.
        if (pageIndex > 1 && mRefreshLayout.getState() == RefreshState.Loading) {
            pageIndex--;
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        T.showShort(context, message);
        // The message is visible only while the list is empty, because it lives in the empty view.
        tvEmptyHint.setText(message);
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
    }

    @Override
    public void onRefresh() {
        // Called by the host; unlike the listener's onRefresh, it does not switch load-more back
        // on.
        pageIndex = 1;
        if (1 == UsedType) {
            getSearchText();
        }
        getP().getList(UsedType, Content, pageIndex);
    }

    @Override
    public void onSearchCall(String value) {
        // Stores the given text directly instead of reading it from the host, then restarts at
        // page 1.
        Content = value;
        pageIndex = 1;
        getP().getList(UsedType, Content, pageIndex);
    }

    public String getSearchText() {
        // The hosting activity must be MyUserActivity, or the cast throws ClassCastException; the
        // call also overwrites Content.
        Content = ((MyUserActivity) getActivity()).onGetSearchText();
        return Content;
    }
}
