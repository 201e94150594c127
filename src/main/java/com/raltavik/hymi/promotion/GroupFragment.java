/*
 * Shows a paged, pull-to-refresh list of group promotion items under an optional ad image header,
 * and opens an item's detail page through AppTools.startH5Activity when it is tapped. initData
 * reads Sid and the ad fields from the arguments, wires the adapter, empty view and refresh
 * listeners, then asks PromotionP for page 1. Refresh, load-more and empty-view taps all call
 * GetList with the shared pageIndex. onListSuccess and onError read that same field to decide
 * whether to replace or append rows and whether more pages may load.
 */
package com.raltavik.hymi.promotion;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.raltavik.baselib.T;
import com.raltavik.hymi.R;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.MyItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class GroupFragment extends XFragment<PromotionP> implements PromotionV{

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    private BaseQuickAdapter<PromotionPVBean,BaseViewHolder> adapter;
    /**
     * Category id read from the arguments, defaulting to 0; every GetList call sends it with an
     * empty second argument.
     */
    int Sid = 0;
    /**
     * A 1-based page number shared by the request paths and the result handlers; it must still
     * hold the requested page when a response arrives.
     */
    private int pageIndex = 1;

    @Override
    public int getLayoutId() {
        return R.layout.recyclerviewbyrefresh2;
    }

    @Override
    public PromotionP newP() {
        return new PromotionP(this,context);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Sid = getArguments().getInt("Sid",0);
        recyclerView.setBackgroundResource(R.drawable.bg_module);
        (adapter = new BaseQuickAdapter<PromotionPVBean,BaseViewHolder>(R.layout.item_promotion_group) {
            @Override
            protected void convert(BaseViewHolder helper, final PromotionPVBean bean) {
                helper.setText(R.id.tvTitle, bean.getTitle());
                helper.setText(R.id.tvContent, bean.getContent());
                ImageView imageView = helper.getView(R.id.imgCover);
                // Only the first image URL is loaded, with 15-pixel rounded corners, and the
                // background color shows while loading or on error.
                if (bean.getImageUrls() != null && !bean.getImageUrls().isEmpty()) {
                    Glide.with(getContext())
                            .load(bean.getImageUrls().get(0))
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(15))
                                    .error(R.color.bg_color)
                                    .placeholder(R.color.bg_color))
                            .into(imageView);
                }
            }
        }).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?,?> baseQuickAdapter, View view, int i) {
                PromotionPVBean data = (PromotionPVBean) baseQuickAdapter.getItem(i);
                // The detail address carries the item id, the user id and the current time in
                // milliseconds, so each tap builds a distinct URL.
                AppTools.startH5Activity(context, "https://api.example".concat(String.format("/yxtg/GroupDetail?id=%d&uid=%d&t=%d",data.getId(),AppTools.getLoginBean().getUserId(),System.currentTimeMillis()))
                ,"", true);
            }
        });
        View emptyView = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        emptyView.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Tapping the empty view restarts from page 1 rather than retrying the last page.
                pageIndex = 1;
                getP().GetList(Sid,"",pageIndex);
            }
        });
        adapter.setEmptyView(emptyView);
        View header = LayoutInflater.from(context).inflate(R.layout.head_promotion_group, null, false);
        adapter.setHeaderView(header);
        // Keeps the ad header visible even while the list shows the empty view.
        adapter.setHeaderWithEmptyEnable(true);
        ImageView imageView = header.findViewById(R.id.image);
        String imgUrl = getArguments().getString("AdImgUrl");
        // With no AdImgUrl argument the header image is hidden and gets no click handler.
        if (TextUtils.isEmpty(imgUrl)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            Glide.with(getContext())
                    .load(imgUrl)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(15))
                            .error(R.color.bg_color)
                            .placeholder(R.color.bg_color))
                    .into(imageView);
            imageView.setOnClickListener(new BGAOnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    String adUrl = getArguments().getString("AdUrl");
                    if (!TextUtils.isEmpty(adUrl)) {
                        // AdUrl is read at tap time, and an empty value makes the tap do nothing.
                        AppTools.startH5Activity(context, adUrl, "");
                    }
                }
            });
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new MyItemDecoration(context, 1, R.drawable.divider_12, false, true));
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex++;
                getP().GetList(Sid,"",pageIndex);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh turns load-more back on; onListSuccess may switch it off again once the
                // first page shows everything.
                smartRefreshLayout.setEnableLoadMore(true);
                pageIndex = 1;
                getP().GetList(Sid,"",pageIndex);
            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // Load-more stays off until a first page arrives showing that more records exist.
        smartRefreshLayout.setEnableLoadMore(false);
        getP().GetList(Sid,"",pageIndex);
    }

    /**
     * Left empty: this screen only requests the list, so these PromotionV callbacks do nothing
     * here.
     */
    @Override
    public void onGroupSuccess(List<GroupDetailBean> data) {

    }

    @Override
    public void onSuccess(List<PromotionLeftBean> data) {

    }

    @Override
    public void onListSuccess(PromotionListBean data) {
        // Both indicators are stopped whichever request was running, because refresh and load-more
        // share this one result path.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        if (data != null && !data.getRecords().isEmpty()) {
            if (pageIndex == 1) adapter.setList(data.getRecords());
            else adapter.addData(data.getRecords());
            // The page size is taken as 20 here. For example, page 3 with TotalCount 55 gives 60
            // >= 55, so load-more turns off, while a TotalCount of 61 keeps it on.
            if (pageIndex * 20 >= data.getTotalCount()) {
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                smartRefreshLayout.setEnableLoadMore(true);
            }
        } else {
            // A null or empty first page clears the list; a later one only stops further loading.
            if (pageIndex == 1) adapter.setList(new ArrayList<>());
            else smartRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void onError(String msg) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // Steps back a failed load-more page so the next pull asks for that same page again; page
        // 1 is never lowered.
        if (pageIndex > 1) pageIndex--;
        T.showShort(context, msg);
    }
}
