/*
 * Shows product cards grouped under a horizontal row of category tabs, loaded through the
 * ApplyPosP presenter. initData sets up the toolbar, both adapters and the refresh header, then
 * asks only for the tab list. onHeadSuccess selects the first tab, stores its id in activeType and
 * requests that tab's products, which arrive in onSuccess. Tab clicks, pull-to-refresh, a tap on
 * the empty view and a result from the detail screen all reload through GetList(activeType), so
 * activeType is the shared state that decides which list is shown. Tapping a card opens
 * ApplyPosDetailActivity for a result.
 */
package com.raltavik.hymi.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.router.Router;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.raltavik.baselib.widget.TitleView;
import com.raltavik.hymi.R;
import com.raltavik.hymi.model.ApplyPosBean;
import com.raltavik.hymi.model.PostHeadBean;
import com.raltavik.hymi.present.ApplyPosP;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import com.raltavik.hymi.utils.AppConstant;
import com.raltavik.hymi.utils.StringUtil;
import com.raltavik.hymi.view.ApplyPosV;

import java.util.List;

public class ApplyPosActivity extends LoginedActivity<ApplyPosP> implements ApplyPosV {

    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.toolbar_title_view)
    TitleView toolbarTitleView;
    @BindView(R.id.toolbar_line)
    TextView toolbarLine;
    @BindView(R.id.toolbar_title_ll)
    LinearLayout toolbarTitleLl;
    @BindView(R.id.recycler_view_head)
    RecyclerView rvHead;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    private BaseQuickAdapter<PostHeadBean, BaseViewHolder> adapterHead;
    private BaseQuickAdapter<ApplyPosBean.PosDataBean, BaseViewHolder> adapter;
    /**
     * Id of the selected tab, sent with every list request; it stays -1 until onHeadSuccess gets a
     * non-empty tab list or a tab is clicked.
     */
    int activeType = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_applypos;
    }

    @Override
    public ApplyPosP newP() {
        return new ApplyPosP();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The toolbar title comes from the launching intent's "title" extra.
        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));
        toolbarTitleView.setLeftFinish(this);
        initRecyclerView();
        initRefresh();
        // The product list is not requested here, because its request needs the first tab's id,
        // which onHeadSuccess supplies.
        getP().getActiveList();
    }

    private void initRecyclerView() {
        adapterHead = new BaseQuickAdapter<PostHeadBean, BaseViewHolder>(R.layout.item_head_posshop) {
            @Override
            protected BaseViewHolder createBaseViewHolder(View view) {
                // With three tabs or fewer, split the screen width evenly between them
                int size = adapterHead.getData().size();
                if (size <= 3) {
                    int displayWidth = DensityUtils.getDisplayWidth(ApplyPosActivity.this.context);
                    // For example, a 1080 px wide display with 3 tabs gives each tab 360 px; with
                    // more than 3 tabs the item layout keeps its own width and the row scrolls
                    // sideways.
                    view.getLayoutParams().width = displayWidth / size;
                }
                return super.createBaseViewHolder(view);
            }

            @Override
            protected void convert(BaseViewHolder helper, final PostHeadBean item) {
                helper.setText(R.id.tvName, item.getName());
                // A selected tab gets white text on the blue rounded background; the others get
                // text_11 coloured text on a transparent background.
                if (item.isSelect()) {
                    helper.setTextColorRes(R.id.tvName, R.color.white);
                    helper.setBackgroundResource(R.id.tvName, R.drawable.btn_blue_30);
                } else {
                    helper.setTextColorRes(R.id.tvName, R.color.text_11);
                    helper.setBackgroundResource(R.id.tvName, R.color.transparent);
                }
            }
        };
        adapterHead.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                PostHeadBean datas = adapterHead.getData().get(position);
                // Tapping the tab that is already selected returns early, so it does not trigger a
                // reload.
                if (datas.isSelect()) {
                    return;
                }
                // Every tab is cleared before the tapped one is marked, so only one stays
                // highlighted; the whole row is redrawn because the previous selection could be at
                // any position.
                for (PostHeadBean item : adapterHead.getData()) {
                    item.setSelect(false);
                }
                datas.setSelect(true);
                adapterHead.notifyDataSetChanged();
                activeType = datas.getId();
                getP().GetList(activeType);
            }
        });
        rvHead.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        rvHead.setAdapter(adapterHead);

        adapter = new BaseQuickAdapter<ApplyPosBean.PosDataBean, BaseViewHolder>(R.layout.item_pos) {

            @Override
            protected void convert(BaseViewHolder helper, final ApplyPosBean.PosDataBean item) {
                ImageView imgCover = helper.getView(R.id.imgCover);
                TextView imgType = helper.getView(R.id.imgType);
                // Only the top corners of the cover are rounded, with radius 25 and no margin; the
                // bg_color fill shows while the image loads and stays if loading fails.
                RequestOptions rOptions = RequestOptions.bitmapTransform(new RoundedCornersTransformation(25,
                        0, RoundedCornersTransformation.CornerType.TOP))
                        .error(R.color.bg_color)
                        .placeholder(R.color.bg_color);
                Glide.with((ApplyPosActivity.this.context)).load(item.getImageUrl()).apply(rOptions).into(imgCover);

                // The badge needs both a title and a colour; hotDesc goes through
                // Color.parseColor, so it must be a colour string such as "#RRGGBB".
                if (TextUtils.isEmpty(item.getHotTitle()) || TextUtils.isEmpty(item.getHotDesc())) {
                    imgType.setVisibility(View.GONE);
                } else {
                    imgType.setText(item.getHotTitle());
                    imgType.setVisibility(View.VISIBLE);
                    imgType.setBackground(tintDrawable(imgType.getBackground(), ColorStateList.valueOf(Color.parseColor(item.getHotDesc()))));
                }
                helper.setText(R.id.tvName, item.getName());
                helper.setText(R.id.tvDesc, item.getPromotion());
                // The promotion line is removed from the layout when desc is empty, rather than
                // shown blank.
                if (TextUtils.isEmpty(item.getDesc())) {
                    helper.setGone(R.id.tvActive, true);
                } else {
                    helper.setGone(R.id.tvActive, false);
                    helper.setText(R.id.tvActive, item.getDesc());
                }
                // The price is formatted by StringUtil.fen2YuanShort before display.
                helper.setText(R.id.tvPrice, StringUtil.fen2YuanShort(item.getPrice()));
            }
        };

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> quickAdapter, View view, int position) {
                // The tapped product is passed as a Parcelable, and the request code lets
                // onActivityResult receive the detail screen's result.
                ApplyPosBean.PosDataBean item = adapter.getItem(position);
                Router.newIntent(ApplyPosActivity.this)
                        .to(ApplyPosDetailActivity.class)
                        .putParcelable("posDataBean", item)
                        .requestCode(AppConstant.INTENT_APPLYPOS_REQUEST)
                        .launch();
            }
        });

        // The adapter shows this view when the product list is empty; tapping it retries the
        // current tab's request, and quick repeated taps are filtered by
        // BGAOnNoDoubleClickListener.
        View view = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        view.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                getP().GetList(activeType);
            }
        });
        adapter.setEmptyView(view);
        // Products are laid out two per row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setAdapter(adapter);
    }

    private void initRefresh() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // Left empty because load more is switched off below; each refresh reloads the whole
            // list for activeType.
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getP().GetList(activeType);
            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return that carries INTENT_APPLYPOS_RESULT reloads the current tab; requestCode is
        // not checked.
        if (resultCode == AppConstant.INTENT_APPLYPOS_RESULT) {
            getP().GetList(activeType);
        }
    }

    @Override
    public void onHeadSuccess(List<PostHeadBean> result) {
        adapterHead.setList(result);
        // If result is null or empty, activeType keeps its previous value, and the list request
        // below still runs with it.
        if (result != null && !result.isEmpty()) {
            for (int i = 0; i < result.size(); i++) {
                // Index 0 is always marked selected and sets activeType. Every later item is
                // cleared, so exactly one tab is highlighted.
                if (i == 0) {
                    result.get(i).setSelect(true);
                    activeType = result.get(i).getId();
                } else {
                    result.get(i).setSelect(false);
                }
            }
        }
        getP().GetList(activeType);
    }

    @Override
    public void onSuccess(ApplyPosBean result) {
        // The refresh indicator is stopped first, so it ends whether or not data came back; a null
        // result or null posData leaves the current cards in place.
        smartRefreshLayout.finishRefresh();
        if (result != null && result.getPosData() != null) {
            adapter.setList(result.getPosData());
        }
    }

    @Override
    public void onError(String error) {
        // An error only stops the refresh animation, and the list already shown stays.
        smartRefreshLayout.finishRefresh();
    }

    /**
     * The tint is applied to the wrapper that DrawableCompat.wrap returns, so callers must set the
     * returned drawable, not the one they passed in.
     */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrappedDrawable, colors);
        return wrappedDrawable;
    }


}
