/*
 * Shows a paged list of POS terminal orders for the selected date filter, with a count summary and
 * a total amount. initData sets up the adapter, the empty view and the refresh listeners only
 * once, then requests page 1 from the OrderPosFP presenter. Replies arrive through onSuccess or
 * onError. All these callbacks share pageIndex: it is reset to 1 by refresh, the empty view and
 * onDateChange, raised by load-more, and lowered again by onError after a failed load-more.
 * dateBean supplies the filter id sent with each request.
 */
package com.raltavik.hymi.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.mvp.XLazyFragment;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.raltavik.baselib.T;
import com.raltavik.hymi.R;
import com.raltavik.hymi.model.PosOrderBean;
import com.raltavik.hymi.model.SearchDateBean;
import com.raltavik.hymi.present.OrderPosFP;
import com.raltavik.hymi.utils.MyItemDecoration;
import com.raltavik.hymi.utils.StringUtil;
import com.raltavik.hymi.view.OrderPosFV;

@Deprecated
public class OrderPosFragment extends XLazyFragment<OrderPosFP> implements OrderPosFV, IDateChange {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.tvTotalAmount)
    TextView tvTotalAmount;
    private BaseQuickAdapter<PosOrderBean.RecordsBean, BaseViewHolder> adapter;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout homeSmartRefreshLayout;

    /**
     * The page last requested; while it is 1 the next response replaces the list instead of
     * appending to it.
     */
    private int pageIndex = 1;

    /**
     * The selected date filter. It may be set by onDateChange before the first initData, which
     * then keeps it instead of making the default.
     */
    private SearchDateBean dateBean;

    @Override
    public OrderPosFP newP() {
        return new OrderPosFP();
    }

    int position;

    /**
     * Guards against a second initData rebuilding the adapter and adding another decoration and
     * set of listeners.
     */
    private boolean isFirst=false;

    @Override
    public void initData(Bundle savedInstanceState) {

        if (isFirst){
            return;
        }
        isFirst=true;
        position = FragmentPagerItem.getPosition(getArguments());

        // A default is made only when no filter has been delivered yet; its -1 id is what the
        // requests then carry.
        if (dateBean == null) {
            dateBean = new SearchDateBean(-1, "全部");
        }

        // The rows show the terminal id where the online list shows the pay method; the other
        // fields and the icon loading are the same.
        adapter = new BaseQuickAdapter<PosOrderBean.RecordsBean, BaseViewHolder>(R.layout.item_posorder) {
            @Override
            protected void convert(BaseViewHolder helper, final PosOrderBean.RecordsBean item) {
                ImageView img = helper.getView(R.id.imgLogo);

                helper.setText(R.id.tvOrderAmount, StringUtil.fen2Yuan(item.getAmount()));
                helper.setText(R.id.tvTerminal, item.getTerminalId());
                helper.setText(R.id.tvOrderTime, item.getTradeTime());

                helper.setText(R.id.tvOrderState, item.getState());

                Glide.with((OrderPosFragment.this.context)).load(item.getIcon()).apply(new RequestOptions()
                        .error(R.color.bg_color).placeholder(R.color.bg_color)).into(img);
            }
        };

        // Tapping the empty placeholder reloads page 1 with the current filter; repeated quick
        // taps are filtered out by the listener.
        View emptyview = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        emptyview.setOnClickListener(new BGAOnNoDoubleClickListener() {

            @Override
            public void onNoDoubleClick(View v) {
                pageIndex = 1;
                getP().GetList(dateBean.getId(), pageIndex);
            }
        });
        adapter.setEmptyView(emptyview);


        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                PosOrderBean.RecordsBean item = (PosOrderBean.RecordsBean) adapter.getItem(position);
                // The flag is false here and true in OrderOnLineFragment, which opens the same
                // detail activity.
                Router.newIntent(getActivity())
                        .putInt("orderId", item.getId())
                        .putBoolean("isOnLineOrder", false)
                        .to(TradeDetailActivity.class).launch();
            }
        });


        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new MyItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.divider_20, false));
        recyclerView.setAdapter(adapter);

        homeSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // Raised before the call so that onSuccess appends the result; onError lowers it
                // again on failure.
                pageIndex++;
                getP().GetList(dateBean.getId(), pageIndex);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {


                // Turned on again before reloading; onSuccess turns it off if page 1 already holds
                // every record.
                homeSmartRefreshLayout.setEnableLoadMore(true);
                pageIndex = 1;
                getP().GetList(dateBean.getId(), pageIndex);
            }
        });

        homeSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));

        // Off until the first response reports more than 20 records.
        homeSmartRefreshLayout.setEnableLoadMore(false);

        getP().GetList(dateBean.getId(),pageIndex);


    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    public void onSuccess(PosOrderBean msg) {
        // Both indicators are stopped whichever gesture caused the request.
        homeSmartRefreshLayout.finishRefresh();
        homeSmartRefreshLayout.finishLoadMore();
        if (msg!=null){
            setTotalSummary(msg.getTotalCount());
            if (pageIndex == 1) {
                adapter.setList(msg.getRecords());
            } else {
                adapter.addData(msg.getRecords());
            }

            // 20 records per page
            if (pageIndex*20>=msg.getTotalCount()){
                // Reached when the pages loaded so far cover all records: page 2 of 35 records
                // gives 40 >= 35. Page 1 gives 20 < 35 and keeps load-more on.
                homeSmartRefreshLayout.setEnableLoadMore(false);
            }else {
                homeSmartRefreshLayout.setEnableLoadMore(true);
            }

            // The response total for the whole filter is shown here, not a sum of the visible
            // rows.
            tvTotalAmount.setText("￥"+StringUtil.fen2Yuan(msg.getTotalTradeAmount()));
        }else {
            // For a null response only the count text changes; the existing rows, the amount and
            // the load-more state stay as they were.
            setTotalSummary(0);
        }

    }

    @Override
    public void onError(String ex) {
        homeSmartRefreshLayout.finishRefresh();
        homeSmartRefreshLayout.finishLoadMore();
        // Rolls back a failed load-more: a failed page 4 returns pageIndex to 3, so the next swipe
        // retries page 4. A failed page 1 stays at 1.
        if (pageIndex > 1) {
            pageIndex--;
        }
        T.showShort(context, ex);
    }

    @Override
    public void onDateChange(SearchDateBean item) {

        // Picking the filter that is already active is a no-op, so no duplicate request is sent.
        if (dateBean != null && item.getId() == dateBean.getId()) {
            return;
        }
        dateBean = item;

        // The views are unbound while tvTotal is null, so only the filter is stored and initData's
        // first request uses it.
        if (tvTotal != null) {
            pageIndex = 1;
            setTotalSummary(0);
            getP().GetList(dateBean.getId(), pageIndex);
        }
    }

    private void setTotalSummary(int totalCount) {
        // Formats the filter's name and the count into one line; dateBean has always been set by
        // initData or onDateChange before this runs.
        String string = String.format("%s，共有%d条交易记录", dateBean.getName(), totalCount);
        tvTotal.setText(string);
    }
}
