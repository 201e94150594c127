/*
 * Shows a paged, searchable list of agent orders, with an allocate button on rows whose state is
 * 0; the button opens TerminalCenterActivity for that order. pageIndex and the search text content
 * are shared by refresh, load more, search, empty-view retry and onResume. Every path except load
 * more restarts at page 1, and every path keeps the current search text. The presenter reports
 * back through onSuccess or onError, which end the refresh indicators, update the list and decide
 * whether load more stays on. No data is requested in initData; onResume does the first load and
 * reloads each time the screen returns to the foreground.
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
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.raltavik.baselib.T;
import com.raltavik.baselib.util.KeyboardUtils;
import com.raltavik.hymi.R;
import com.raltavik.hymi.model.AgentOrderBean;
import com.raltavik.hymi.present.AgentOrderP;
import com.raltavik.hymi.utils.MyItemDecoration;
import com.raltavik.hymi.utils.StringUtil;
import com.raltavik.hymi.view.AgentOrderV;

public class AgentOrderActivity extends LoginedActivity<AgentOrderP> implements AgentOrderV {
    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.toolbar_line)
    TextView toolbarLine;
    @BindView(R.id.etSearch)
    AppCompatEditText etSearch;
    @BindView(R.id.imgSearch)
    ImageView imgSearch;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * One-based page last requested; load more raises it before the request, and an empty or
     * failed page puts it back.
     */
    private int pageIndex=1;
    /**
     * Last submitted search text, reused by refresh and load more so paging stays within the same
     * search; it starts empty.
     */
    private String content="";
    private BaseQuickAdapter<AgentOrderBean.RecordsBean, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_searchtextrecyclerview;
    }

    @Override
    public AgentOrderP newP() {
        return new AgentOrderP();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));
        // Sets a hint that asks for a name or phone number to search by.
        etSearch.setHint("搜索姓名、手机号");
        adapter= new BaseQuickAdapter<AgentOrderBean.RecordsBean, BaseViewHolder>(R.layout.item_waitforallocation) {
            @Override
            protected void convert(BaseViewHolder viewHolder, AgentOrderBean.RecordsBean item) {
                ImageView imgAvatar=viewHolder.getView(R.id.imgAvatar);
                // Shows "not real-name verified" when the order has no real name.
                viewHolder.setText(R.id.tvName, TextUtils.isEmpty(item.getRealName())?"未实名":item.getRealName()  );
                // Phone number is shown masked by hideMiddleString.
                viewHolder.setText(R.id.tvPhone, StringUtil.hideMiddleString(item.getPhone())  );
                viewHolder.setText(R.id.tvRemark, item.getDesc()  );
                viewHolder.setText(R.id.tvOrderTime, item.getAddTime() );
                // Loads the avatar as a circle, showing the default avatar icon while loading and
                // when loading fails.
                Glide.with(AgentOrderActivity.this.context) //配置上下文
                        .load(item.getAvatar()) //设置图片路径
                        .apply(new RequestOptions().error(R.mipmap.icon_avatar) //设置错误图片
                                .placeholder(R.mipmap.icon_avatar)) //设置占位图
                        .circleCrop() //裁剪为圆形
                        .into(imgAvatar);
                // State 0 shows the allocate button and hides the allocated label; any other state
                // does the reverse. Both views are set every time because rows are recycled.
                if (item.getState()==0)
                {
                    viewHolder.setGone(R.id.tvAllocation,false);
                    viewHolder.setGone(R.id.tvAllocationed,true);
                }
                else
                {
                    viewHolder.setGone(R.id.tvAllocation,true);
                    viewHolder.setGone(R.id.tvAllocationed,false);
                }
            }
        };adapter.addChildClickViewIds(R.id.tvAllocation);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes both the order's PosType and the whole record to the terminal screen.
                Router.newIntent(AgentOrderActivity.this)
                        .putInt("PosType",AgentOrderActivity.this.adapter.getItem(position).getPosType())
                        .putParcelable("orderBean",AgentOrderActivity.this.adapter.getItem(position))
                        .to(TerminalCenterActivity.class)
                        .launch();
            }
        });
        View emptyView = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        emptyView.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Retry starts again from page 1 with the current search text.
                pageIndex=1;
                getP().GetList(pageIndex,content);
            }
        });
        adapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager( new LinearLayoutManager(context) );
        recyclerView.addItemDecoration(new MyItemDecoration(context, DividerItemDecoration.VERTICAL, R.drawable.divider_20,true));
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is raised before the request; onSuccess and onError undo it when that
                // page brings nothing.
                pageIndex++;
                getP().GetList(pageIndex,content);
            }
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex=1;
                getP().GetList(pageIndex,content);
            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        // Load more starts off, and only onSuccess turns it on when more records remain.
        smartRefreshLayout.setEnableLoadMore(false);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The keyboard's search action runs the same search as the search icon and
                // consumes the event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearch();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onSuccess(AgentOrderBean bean) {
        // Both indicators are ended because either a refresh or a load more may be pending.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // A null bean or an empty records list clears the list on page one, steps the page back
        // otherwise, and turns load more off.
        if (bean!=null&&!bean.getRecords().isEmpty()) {
            if (pageIndex == 1)
                adapter.setList(bean.getRecords());
            else
                adapter.addData(bean.getRecords());

            // Assumes 20 records per page. Example: with totalCount 45, pages 1 and 2 (20 and 40
            // records) keep load more on, and page 3 (60 ≥ 45) turns it off.
            if (pageIndex * 20 >= bean.getTotalCount()) {
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                smartRefreshLayout.setEnableLoadMore(true);
            }
        } else {
            if (pageIndex == 1)
                adapter.setList(null);
            else
                pageIndex--;
            smartRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void onError(String msg) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // Rolls back a failed later page so the next load more asks for the same page again; page
        // 1 is never lowered.
        if (pageIndex > 1)
            pageIndex--;
        T.showShort(context, msg);
    }

    @OnClick({R.id.imgSearch})
    public void onViewClicked(View view) {
        // imgSearch is the only view bound to this handler.
        if (view.getId()==R.id.imgSearch)
        {
            onSearch();
        }
    }


    private void onSearch() {
        // Hides the keyboard, stores the trimmed text for later paging and restarts at page 1.
        KeyboardUtils.hideSoftKeyboard(etSearch);
        content = etSearch.getText().toString().trim();
        pageIndex = 1;
        getP().GetList(pageIndex, content);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, keeping the last search text. This is also the first
        // load, because initData requests nothing.
        pageIndex = 1;
        getP().GetList(pageIndex, content);
    }

}
