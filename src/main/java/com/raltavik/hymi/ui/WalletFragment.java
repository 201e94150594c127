/*
 * Shows one wallet's balance and its paged transaction records, filtered by a date choice. Each
 * fetch calls GetMoneyRecords with the wallet type from the arguments, the current date id and
 * pageIndex. Pull-to-refresh, the empty view, a date change and every lazy resume reset pageIndex
 * to 1, while load more advances it. onRecordSuccess and onError read pageIndex to decide whether
 * to replace or append rows and whether to undo a failed advance, so pageIndex must already hold
 * the requested page when an answer arrives. The cash-out icon opens WithdrawActivity for this
 * wallet type.
 */
package com.raltavik.hymi.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.mvp.XLazyFragment;
import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.raltavik.baselib.T;
import com.raltavik.baselib.util.DataUtils;
import com.raltavik.hymi.App;
import com.raltavik.hymi.R;
import com.raltavik.hymi.model.SearchDateBean;
import com.raltavik.hymi.model.WalletRecordBean;
import com.raltavik.hymi.present.WalletFP;
import com.raltavik.hymi.utils.AppConstant;
import com.raltavik.hymi.utils.MyItemDecoration;
import com.raltavik.hymi.utils.StringUtil;
import com.raltavik.hymi.utils.ViewUtils;
import com.raltavik.hymi.view.WalletFV;

/**
 *  @Class_Describe: 钱包记录页
 */
public class WalletFragment extends XLazyFragment<WalletFP> implements WalletFV, IDateChange {
    int position;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout homeSmartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvTotalAmount)
    TextView tvTotalAmount;
    private BaseQuickAdapter<WalletRecordBean.RecordsBean, BaseViewHolder> adapter;
    private boolean isFirst = false;
    @BindView(R.id.imgCashBack)
    ImageView imgCashBack;
    /**
     * The 1-based page number of the last request. Pages hold 20 records, as the end-of-list check
     * in onRecordSuccess assumes.
     */
    private int pageIndex = 1;
    /**
     * Starts as id -1 named 全部. Its id goes into every request and its name heads the summary
     * line.
     */
    private SearchDateBean dateBean;
    private int WalletType;
    private String title;
    private int icon;

    @Override
    public void initData(Bundle savedInstanceState) {
        position = FragmentPagerItem.getPosition(getArguments());
        title = getArguments().getString("title");
        WalletType = getArguments().getInt("WalletType", 0);
        icon = getArguments().getInt("icon", R.mipmap.icon_fanxian_s);
        dateBean = new SearchDateBean(-1, "全部");
        adapter = new BaseQuickAdapter<WalletRecordBean.RecordsBean, BaseViewHolder>(R.layout.item_walletrecord) {
            @Override
            protected void convert(BaseViewHolder helper, final WalletRecordBean.RecordsBean item) {
                // Shows the record name, four spaces, then the make user as returned by
                // DataUtils.hideMobilePhone4.
                helper.setText(R.id.tvType, item.getName()+"    "+ DataUtils.hideMobilePhone4(item.getMakeUser()));
                helper.setText(R.id.tvAmount, item.getAddMoney());
                // Orange for a positive money value, and the text_11 colour for zero or negative.
                helper.setTextColor(R.id.tvAmount, ContextCompat.getColor(WalletFragment.this.context,
                        item.getMoney() > 0 ? R.color.text_orange : R.color.text_11));
                helper.setText(R.id.tvOrderNo, "" + item.getDesc());
                helper.setText(R.id.tvTime, item.getTradeTime());
            }
        };
        View emptyView = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        emptyView.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Retrying from the empty view restarts at the first page.
                pageIndex = 1;
                getP().GetMoneyRecords(WalletType, dateBean.getId(), pageIndex);
            }
        });
        adapter.setEmptyView(emptyView);
        tvType.setText(title + "钱包余额：");
        ViewUtils.setDrawable(context, tvType, icon, 0, 0, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        final RecyclerView.ItemDecoration decoration = new MyItemDecoration(context,
                DividerItemDecoration.VERTICAL, R.drawable.divider_20, true);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);
        homeSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //加载更多
                pageIndex++;
                getP().GetMoneyRecords(WalletType, dateBean.getId(), pageIndex);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //刷新
                homeSmartRefreshLayout.setEnableLoadMore(true);
                pageIndex = 1;
                getP().GetMoneyRecords(WalletType, dateBean.getId(), pageIndex);
            }
        });
        homeSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        //设置不能够上拉加载更多
        homeSmartRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public WalletFP newP() {
        return new WalletFP();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wallet;
    }

    @Override
    public void onRecordSuccess(WalletRecordBean data) {
        homeSmartRefreshLayout.finishRefresh();
        homeSmartRefreshLayout.finishLoadMore();
        // Null data or an empty page resets the summary to 0, and on the first page empties the
        // list. A non-null result must carry a non-null records list.
        if (data != null && !data.getRecords().isEmpty()) {
            setTotalSummary(data.getTotalCount());
            if (pageIndex == 1) {
                adapter.setList(data.getRecords());
            } else {
                adapter.addData(data.getRecords());
            }
            // Example with 45 records in total: page 1 gives 20 < 45 and page 2 gives 40 < 45, so
            // load more stays on; page 3 gives 60 >= 45 and turns it off.
            if (pageIndex * 20 >= data.getTotalCount()) {
                homeSmartRefreshLayout.setEnableLoadMore(false);
            } else {
                homeSmartRefreshLayout.setEnableLoadMore(true);
            }
        } else {
            setTotalSummary(0);
            // On a later page the rows already shown are kept.
            if (pageIndex == 1) {
                adapter.setList(null);
            }
        }
    }

    @Override
    public void onError(String message) {
        homeSmartRefreshLayout.finishRefresh();
        homeSmartRefreshLayout.finishLoadMore();
        // Undoes the advance from onLoadMore, so the next load more asks for the same page again;
        // page 1 stays at 1.
        if (pageIndex > 1) {
            pageIndex--;
        }
        T.showShort(context, message);
    }

    @Override
    public void onDateChange(SearchDateBean dateBean) {
        // Choosing the date already in effect sends no request.
        if (dateBean.getId() == this.dateBean.getId()) {
            return;
        }
        this.dateBean = dateBean;
        // tvTotal is null until the view is bound. In that case only the date is stored, and
        // onResumeLazy later fetches with it.
        if (tvTotal != null) {
            pageIndex = 1;
            setTotalSummary(0);
            getP().GetMoneyRecords(WalletType, dateBean.getId(), pageIndex);
        }
    }

    private void setTotalSummary(int count) {
        // For example, the default date with 45 records gives 全部，共有45条交易记录.
        tvTotal.setText(String.format("%s，共有%d条交易记录", dateBean.getName(), count));
    }

    @OnClick(R.id.imgCashBack)
    public void onViewClicked() {
        // For a title such as 返现钱包, the extra becomes 返现提现.
        Router.newIntent(getActivity())
                .to(WithdrawActivity.class)
                .putString("title", title.replaceAll("钱包","提现"))
                .putInt("WalletType", WalletType)
                .requestCode(AppConstant.INTENT_NORMAL_REQUEST)
                .launch();
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Each lazy resume reloads page 1 under the current date filter and reads the balance
        // again from the app's stored user info.
        pageIndex = 1;
        getP().GetMoneyRecords(WalletType, dateBean.getId(), pageIndex);
        // WalletType 1 picks the back balance and 2 the profit balance; any other value, including
        // the default 0, shows the task balance.
        if(1==WalletType){
            //返现
            tvTotalAmount.setText(StringUtil.fen2Yuan(App.getInstance().getUserInfoBean().getBackBalance()));
        }else if(2==WalletType){
            //分润
            tvTotalAmount.setText(StringUtil.fen2Yuan(App.getInstance().getUserInfoBean().getProfitBalance()));
        }else{
            //补贴
            tvTotalAmount.setText(StringUtil.fen2Yuan(App.getInstance().getUserInfoBean().getTaskBalance()));
        }
    }
}
