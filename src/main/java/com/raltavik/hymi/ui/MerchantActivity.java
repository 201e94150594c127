/*
 * Shows the user's merchants as a list with a header of totals, loaded by the MerchantP presenter.
 * GetList runs on start, on pull-to-refresh and on a tap of the empty view. onSuccess fills both
 * the header and the list, while onSuccess and onError both end the refresh animation. Tapping a
 * row opens MerchantDetailActivity with that merchant's name and level. Load-more is disabled, so
 * each refresh replaces the whole list.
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
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.raltavik.hymi.R;
import com.raltavik.hymi.model.MerchantSummaryBean;
import com.raltavik.hymi.present.MerchantP;
import com.raltavik.hymi.utils.StringUtil;
import com.raltavik.hymi.view.MerchantV;

import java.util.ArrayList;

public class MerchantActivity extends LoginedActivity<MerchantP> implements MerchantV {
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private BaseQuickAdapter<MerchantSummaryBean.SubMerchantsBean, BaseViewHolder> adapter;
    /**
     * Header labels, kept so onSuccess can update the totals outside the adapter rows.
     */
    private TextView tvTotalAmount, tvTotalCount;

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle("我的商户");
        adapter = new BaseQuickAdapter<MerchantSummaryBean.SubMerchantsBean, BaseViewHolder>(R.layout.item_merchant) {
            @Override
            protected void convert(BaseViewHolder helper, MerchantSummaryBean.SubMerchantsBean item) {
                ImageView imgLogo = helper.getView(R.id.imgLogo);
                helper.setText(R.id.tvLevel, item.getName());
                // Trade amounts go through StringUtil.fen2Yuan before display; counts are turned
                // into strings with + "" before setText.
                helper.setText(R.id.tvTotalAmount, StringUtil.fen2Yuan(item.getTotalTradeAmount()));
                helper.setText(R.id.tvTotalCount, item.getTotalCount() + "");
                helper.setText(R.id.tvTodayCount, item.getTodayCount() + "");
                Glide.with(context)
                        .load(item.getIcon())
                        .apply(new RequestOptions()
                                .error(R.color.bg_color)
                                .placeholder(R.color.bg_color))
                        .into(imgLogo);
            }


        };
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Reads the item from the activity's adapter field, not from the callback
                // parameter, and passes its name and level.
                Router.newIntent(MerchantActivity.this)
                        .putString("Name", MerchantActivity.this.adapter.getItem(position).getName())
                        .putInt("Level", MerchantActivity.this.adapter.getItem(position).getLevel())
                        .to(MerchantDetailActivity.class)
                        .launch();
            }
        });

        View emptyView = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        // Tapping the empty view reloads, giving a retry path when the list is empty.
        emptyView.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                getP().GetList();
            }
        });
        adapter.setEmptyView(emptyView);
        View headerView = LayoutInflater.from(context).inflate(R.layout.head_merchant, null, false);
        tvTotalAmount = headerView.findViewById(R.id.tvTotalAmount);
        tvTotalCount = headerView.findViewById(R.id.tvTotalCount);
        // Any existing header is removed before setting the new one, so the totals header appears
        // only once.
        adapter.removeAllHeaderView();
        adapter.setHeaderView(headerView);
        // Keeps the totals header visible while the empty view is shown.
        adapter.setHeaderWithEmptyEnable(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getP().GetList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        // Only pull-to-refresh is enabled, which is why onLoadMore does nothing.
        smartRefreshLayout.setEnableLoadMore(false);


        getP().GetList();
    }

    @Override
    public MerchantP newP() {
        return new MerchantP();
    }

    @Override
    public void onSuccess(MerchantSummaryBean data) {
        // Called first so the refresh spinner stops whether or not data arrived.
        smartRefreshLayout.finishRefresh();
        if (data != null) {
            tvTotalAmount.setText(StringUtil.fen2Yuan(data.getTotalTradeAmount()));
            // The count is made a String so setText does not treat the int as a resource id.
            tvTotalCount.setText(data.getCount() + "");
            adapter.setList(data.getSubMerchants());
        } else {
            // Null data clears the list, but the header keeps its previous totals.
            adapter.setNewInstance(new ArrayList<>());
        }
    }

    @Override
    public void onError(String des) {
        // Ends the refresh on failure too; the list keeps its previous contents.
        smartRefreshLayout.finishRefresh();
        com.raltavik.baselib.T.showShort(context, des);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_merchant;
    }
}
