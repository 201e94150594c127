/*
 * Shows a paged list of online payment orders for the selected date filter, with a summary line
 * and a total amount above it. initData builds the adapter, the empty view and the refresh
 * listeners once, then asks the OrderOnLineFP presenter for page 1. The presenter answers through
 * onSuccess or onError. pageIndex is shared by all these callbacks: refresh, the empty view and
 * onDateChange reset it to 1, load-more increments it, and onError rolls back a failed load-more.
 * onSuccess reads it to decide whether to replace or append rows. dateBean holds the filter whose
 * id goes with every request.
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
import com.raltavik.hymi.model.PayOrderBean;
import com.raltavik.hymi.model.SearchDateBean;
import com.raltavik.hymi.present.OrderOnLineFP;
import com.raltavik.hymi.utils.MyItemDecoration;
import com.raltavik.hymi.utils.StringUtil;
import com.raltavik.hymi.view.OrderOnLineFV;

@Deprecated
public class OrderOnLineFragment extends XLazyFragment<OrderOnLineFP> implements OrderOnLineFV, IDateChange {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.tvTotalAmount)
    TextView tvTotalAmount;
    private BaseQuickAdapter<PayOrderBean.RecordsBean, BaseViewHolder> adapter;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout homeSmartRefreshLayout;

    /**
     * The page last requested; while it is 1 the next response replaces the list instead of
     * appending to it.
     */
    private int pageIndex = 1;

    /**
     * The selected date filter. onDateChange may set it before initData runs, and initData then
     * keeps it instead of creating the default.
     */
    private SearchDateBean dateBean;

    @Override
    public OrderOnLineFP newP() {
        return new OrderOnLineFP();
    }

    int position;

    /**
     * Set by the first initData so that later calls return early and do not rebuild the adapter or
     * add a second item decoration and listener set.
     */
    private boolean isFirst=false;

    @Override
    public void initData(Bundle savedInstanceState) {
        if (isFirst){
            return;
        }
        isFirst=true;
        position = FragmentPagerItem.getPosition(getArguments());

        // A default is created only when no filter arrived earlier through onDateChange; its id of
        // -1 is then what every request sends.
        if (dateBean == null) {
            dateBean = new SearchDateBean(-1, "全部");
        }

        adapter = new BaseQuickAdapter<PayOrderBean.RecordsBean, BaseViewHolder>(R.layout.item_onlineorder) {
            @Override
            protected void convert(BaseViewHolder helper, final PayOrderBean.RecordsBean item) {
                ImageView img = helper.getView(R.id.imgLogo);

                helper.setText(R.id.tvOrderAmount, StringUtil.fen2Yuan(item.getAmount()));
                helper.setText(R.id.tvOrderType, item.getPayWay());

                helper.setText(R.id.tvOrderTime, item.getTradeTime());

                helper.setText(R.id.tvOrderState, item.getState());

                Glide.with((OrderOnLineFragment.this.context)).load(item.getIcon()).apply(new RequestOptions()
                        .error(R.color.bg_color).placeholder(R.color.bg_color)).into(img);
            }
        };

        // Tapping the empty placeholder retries from page 1 with the current filter; the
        // no-double-click listener ignores rapid repeat taps.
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

                PayOrderBean.RecordsBean item = (PayOrderBean.RecordsBean) adapter.getItem(position);
                // OrderPosFragment opens the same detail activity with this flag set to false, so
                // the flag is what separates the two order kinds there.
                Router.newIntent(getActivity())
                        .putInt("orderId", item.getId())
                        .putBoolean("isOnLineOrder", true)
                        .to(TradeDetailActivity.class).launch();
            }
        });


        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new MyItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.divider_20, false));
        recyclerView.setAdapter(adapter);

        homeSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // Incremented before the request, so onSuccess sees a page above 1 and appends;
                // onError undoes the increment if the request fails.
                pageIndex++;
                getP().GetList(dateBean.getId(), pageIndex);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {


                // Turned back on before reloading; onSuccess switches it off again if the first
                // page already covers every record.
                homeSmartRefreshLayout.setEnableLoadMore(true);
                pageIndex = 1;
                getP().GetList(dateBean.getId(), pageIndex);
            }
        });

        homeSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        // Load-more stays off until a response shows that more than one page of 20 exists.
        homeSmartRefreshLayout.setEnableLoadMore(false);
        getP().GetList(dateBean.getId(),pageIndex);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    public void onSuccess(PayOrderBean msg) {
        // Both indicators are stopped whichever gesture started the request, so neither one is
        // left running.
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
                // gives 40 >= 35. Page 1 of 35 gives 20 < 35 and takes the else branch instead.
                homeSmartRefreshLayout.setEnableLoadMore(false);
            }else {
                homeSmartRefreshLayout.setEnableLoadMore(true);
            }

            // The amount comes from the response's total for the whole filter, not from the rows
            // loaded so far.
            tvTotalAmount.setText("￥"+StringUtil.fen2Yuan(msg.getTotalTradeAmount()));
        }else {
            // A null response only resets the count text; the rows, the load-more state and the
            // amount already shown stay as they were.
            setTotalSummary(0);
        }
    }

    @Override
    public void onError(String ex) {
        homeSmartRefreshLayout.finishRefresh();
        homeSmartRefreshLayout.finishLoadMore();
        // Undoes the load-more increment. If the request for page 3 fails, pageIndex goes back to
        // 2, so the next load-more asks for page 3 again. A failed page 1 stays at 1.
        if (pageIndex > 1) {
            pageIndex--;
        }
        T.showShort(context, ex);
    }

    @Override
    public void onDateChange(SearchDateBean item) {



        // Choosing the filter that is already active is ignored, so no duplicate request is sent.
        if (dateBean != null && item.getId() == dateBean.getId()) {
            return;
        }
        dateBean = item;

        // tvTotal is null until the views are bound. Before that only dateBean is stored, and the
        // first request in initData uses it.
        if (tvTotal != null) {
            pageIndex = 1;
            setTotalSummary(0);
            getP().GetList(dateBean.getId(), pageIndex);
        }
    }

    private void setTotalSummary(int totalCount) {
        // Formats the filter's name and the count into one line. Every caller runs after initData
        // or onDateChange has set dateBean.
        String string = String.format("%s，共有%d条交易记录", dateBean.getName(), totalCount);
        tvTotal.setText(string);
    }
}
