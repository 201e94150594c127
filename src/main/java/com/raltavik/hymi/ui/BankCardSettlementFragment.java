/*
 * Shows the user's settlement card as a one-row pull-to-refresh list, using the same row layout as
 * the credit card list. Unlike the credit list, initData does not fetch anything. The first load
 * comes from onResumeLazy, and later loads come from pull-to-refresh or a tap on the empty view.
 * The presenter returns a single SettlementBean, which onSuccess wraps in a one-element list, or
 * returns null, which empties the list. When the arguments set isSelectSettlement, tapping the row
 * closes the host activity with a normal result; there is no delete action here.
 */
package com.raltavik.hymi.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.mvp.XLazyFragment;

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
import com.raltavik.hymi.model.SettlementBean;
import com.raltavik.hymi.present.BankCardSettlementP;
import com.raltavik.hymi.utils.AppConstant;
import com.raltavik.hymi.utils.StringUtil;
import com.raltavik.hymi.view.BankCardSettlementV;

import java.util.ArrayList;
import java.util.List;

public class BankCardSettlementFragment extends XLazyFragment<BankCardSettlementP> implements BankCardSettlementV {

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout homeSmartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Set on the first initData call, so a second call leaves the existing adapter and listeners
     * in place.
     */
    private boolean isFirst=false;
    int position;
    private BaseQuickAdapter<SettlementBean, BaseViewHolder> adapter;

    /**
     * Read from the "isSelectSettlement" argument, defaulting to false; it decides whether a row
     * tap closes the host activity.
     */
    private boolean isSelectSettlement;

    @Override
    public void initData(Bundle savedInstanceState) {
        if (isFirst) {
            return;
        }
        isFirst = true;
        position = FragmentPagerItem.getPosition(getArguments());
        // Assumes an arguments bundle is present; calling getBoolean on a missing bundle would
        // throw.
        isSelectSettlement = getArguments().getBoolean("isSelectSettlement",false);
        adapter = new BaseQuickAdapter<SettlementBean, BaseViewHolder>(R.layout.item_bank) {
            @Override
            protected void convert(BaseViewHolder viewHolder, SettlementBean item) {
                ImageView img = viewHolder.getView(R.id.imgLogo);
                ImageView imgWaterMark = viewHolder.getView(R.id.imgWaterMark);
                viewHolder.setText(R.id.tvType,"结算卡");
                viewHolder.setText(R.id.tvName,item.getBankName());
                viewHolder.setText(R.id.tvNum,StringUtil.getBankCardNoShort(item.getBankCardNo()));
                // Color.parseColor throws on any string that is not a color it can parse, such as
                // "#RRGGBB", so the server must send a valid color.
                viewHolder.setBackgroundColor(R.id.layRoot, Color.parseColor(item.getBgColor()));
                Glide.with(context)
                        .load(item.getLogo())
                        .apply(new RequestOptions()
                                .error(R.color.bg_color)
                                .placeholder(R.color.bg_color))
                        .into(img);
                Glide.with(context)
                        .load(item.getWatermark())
                        .apply(new RequestOptions()
                                .error(R.color.bg_color)
                                .placeholder(R.color.bg_color))
                        .into(imgWaterMark);
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Outside select mode the tap is ignored.
                if (isSelectSettlement) {
                        getActivity().setResult(AppConstant.INTENT_NORMAL_RESULT);
                        getActivity().finish();
                }
            }
        });

        // Tapping the empty view fetches the card again; a quick second tap is dropped by
        // BGAOnNoDoubleClickListener.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        emptyView.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                getP().GetBankCard();
            }
        });
        adapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // Load more is left empty and disabled below, since there is only ever one card.
        homeSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getP().GetBankCard();
            }
        });
        homeSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        // No request is made in initData; the first fetch happens in onResumeLazy.
        homeSmartRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public BankCardSettlementP newP() {
        return new BankCardSettlementP();
    }

    @Override
    public int getLayoutId() {
        return R.layout.recyclerviewbyrefresh2;
    }

    @Override
    public void onSuccess(SettlementBean data) {
        // The refresh is finished before the list changes, so the header stops even when the
        // answer is null.
        homeSmartRefreshLayout.finishRefresh();
        if (data != null) {
            // The single card is wrapped in a new list because the adapter only takes lists; the
            // result always holds zero or one item.
            List<SettlementBean> objects = new ArrayList<>();
            objects.add(data);
            adapter.setNewInstance(objects);
        } else {
            // A null answer leaves the list empty, so the empty view set above shows and offers a
            // retry.
            adapter.setNewInstance(new ArrayList<SettlementBean>());
        }
    }

    @Override
    public void onError(String message) {
        // On failure the shown card stays and only the refresh animation stops.
        homeSmartRefreshLayout.finishRefresh();
        T.showShort(context, message);
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // This is the only automatic fetch, and it runs on every lazy resume.
        getP().GetBankCard();
    }
}
