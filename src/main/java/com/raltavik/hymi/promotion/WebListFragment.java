/*
 * Shows promotion items as a paged, pull-to-refresh list and opens each item as a web page.
 * initData builds the adapter, the empty view and the refresh listeners, then asks the presenter
 * for page 1 with GetList(Sid, "", pageIndex). Results come back through onListSuccess, which
 * replaces or appends rows and decides whether loading more is allowed, while onError rolls back a
 * failed page. pageIndex is shared state: each trigger sets it before the request, and the
 * callbacks read it to learn which page arrived.
 */
package com.raltavik.hymi.promotion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hbw020.androidcustomizedialogandpopupwindow.manager.ScreenUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.raltavik.baselib.T;
import com.raltavik.hymi.R;
import com.raltavik.hymi.utils.AppTools;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import java.util.ArrayList;
import java.util.List;

/**
 * 推广
 */
public class WebListFragment extends XFragment<PromotionP> implements PromotionV {
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private BaseQuickAdapter<PromotionPVBean, BaseViewHolder> adapter;
    private int Sid = 0;
    /**
     * One-based page number; reset to 1 by refresh and by the empty view, and incremented before
     * each load-more request.
     */
    private int pageIndex = 1;
    /**
     * Cover height for an aspect ratio of 550:307; see initData for the calculation.
     */
    private int imgHeight = 0;

    public int getLayoutId() {
        return R.layout.recyclerviewbyrefresh2;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Sid = getArguments().getInt("Sid", 0);
        // Multiplying before dividing keeps the integer result accurate, e.g. a 1080 px wide
        // screen gives 1080 * 307 / 550 = 602.
        imgHeight = ScreenUtil.getScreenWidth(getActivity()) * 307 / 550;

        adapter = new BaseQuickAdapter<PromotionPVBean, BaseViewHolder>(R.layout.item_promotion_weblist) {
            @Override
            protected void convert(BaseViewHolder holder, PromotionPVBean item) {
                holder.setText(R.id.tvTitle, item.getTitle());
                ImageView imgCover = holder.getView(R.id.imgCover);
                // The height is set on every bind because item views are recycled.
                imgCover.getLayoutParams().height = imgHeight;
                if (item.getImageUrls() != null && !item.getImageUrls().isEmpty()) {
                    // Only the first image URL is shown, with its top corners rounded by 25 px and
                    // bg_color shown while loading or on failure.
                    Glide.with(getContext())
                            .load(item.getImageUrls().get(0))
                            .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(25, 0,
                                            RoundedCornersTransformation.CornerType.TOP))
                                    .error(R.color.bg_color)
                                    .placeholder(R.color.bg_color)
                            )
                            .into(imgCover);
                }
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener() {
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The listener's adapter is untyped, so the item has to be cast back to
                // PromotionPVBean.
                PromotionPVBean item = (PromotionPVBean) adapter.getItem(position);
                // Adds the item id to the web page URL, e.g. sid 2, id 15 and user 42 give
                // /yxtg/Index?sid=2&id=15&uid=42&t=<current millis>.
                AppTools.startH5Activity(getActivity(),
                        "https://mapi.example".concat(String.format("/yxtg/Index?sid=%d&id=%d&uid=%d&t=%d",
                                        Sid, item.getId(), AppTools.getLoginBean().getUserId(), System.currentTimeMillis()))
                        , "", true);
            }
        });
        View empty = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        // Tapping the empty view retries page 1; the listener filters out rapid repeat taps.
        empty.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                pageIndex = 1;
                getP().GetList(Sid, "", pageIndex);
            }
        });
        adapter.setEmptyView(empty);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Load-more is re-enabled because reaching the last page earlier may have switched
                // it off.
                smartRefreshLayout.setEnableLoadMore(true);
                pageIndex = 1;
                getP().GetList(Sid, "", pageIndex);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                pageIndex++;
                getP().GetList(Sid, "", pageIndex);
            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // Load-more stays off until the first response shows there are further pages.
        smartRefreshLayout.setEnableLoadMore(false);

        // Requests the first page; pageIndex is 1 at this point.
        getP().GetList(Sid, "", pageIndex);
    }

    @Override
    public PromotionP newP() {
        return new PromotionP(this, context);
    }

    @Override
    public void onSuccess(List<PromotionLeftBean> data) {

    }

    @Override
    public void onListSuccess(PromotionListBean data) {
        // Both gestures are finished because this callback cannot tell which one started the
        // request.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // When data is non-null, getRecords() is expected to be non-null too.
        if (data != null && !data.getRecords().isEmpty()) {
            if (pageIndex == 1) {
                adapter.setList(data.getRecords());
            } else {
                adapter.addData(data.getRecords());
            }
            // This check takes 20 records per page, e.g. total 45: page 2 gives 40 < 45, so
            // load-more stays on, and page 3 gives 60 >= 45, so it is turned off.
            if (pageIndex * 20 >= data.getTotalCount()) {
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                smartRefreshLayout.setEnableLoadMore(true);
            }
        } else {
            // A null or empty first page clears the list, which shows the empty view.
            if (pageIndex == 1) {
                adapter.setList(new ArrayList<PromotionPVBean>());
            } else {
                // An empty later page means the end of the list, so load-more is switched off.
                smartRefreshLayout.setEnableLoadMore(false);
            }
        }
    }

    @Override
    public void onGroupSuccess(List<GroupDetailBean> data) {

    }

    @Override
    public void onError(String code) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // A failed load-more is rolled back so the next attempt asks for the same page; page 1
        // never drops below 1.
        if (pageIndex > 1) {
            pageIndex--;
        }
        T.showShort(context, code);
    }
}
