/*
 * Shows a pull-to-refresh list of POS product entries fetched by the presenter. Each row shows a
 * logo, a tinted label, cost and cashback text, and a horizontal strip of fire icons. initData
 * builds the row adapter, connects the empty view and the refresh header to the presenter's
 * getList, and then asks for the first load; onNewIntent asks again. Results come back through
 * onSuccess, which replaces the whole list, or onError, which stops the spinners and shows a
 * toast. Tapping a row opens PosMallActivity with that entry's type, page URL and name.
 */
package com.raltavik.hymi.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.kit.Kits;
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
import com.raltavik.baselib.T;
import com.raltavik.hymi.R;
import com.raltavik.hymi.model.PostDataBean;
import com.raltavik.hymi.present.PosSHopP;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;
import com.raltavik.hymi.view.PosShopV;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class PosShopActivity extends LoginedActivity<PosSHopP> implements PosShopV {

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout homeSmartRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Row adapter shared by initData, which builds it, and onSuccess, which replaces its data. It
     * is assigned before the first getList call in initData, so the results of that call find it
     * ready.
     */
    private BaseQuickAdapter<PostDataBean, BaseViewHolder> adapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The caller passes the screen title as the "title" extra; toolbarTitleView is inherited,
        // since this class does not declare it.
        String title = getIntent().getStringExtra("title");
        toolbarTitleView.setTitle(title);
        (adapter = new BaseQuickAdapter<PostDataBean, BaseViewHolder>(R.layout.item_pos_horizontal) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, final PostDataBean postDataBean) {
                ImageView imgLogo = baseViewHolder.getView(R.id.imgLogo);
                TextView tvLabel = baseViewHolder.getView(R.id.tvLabel);
                // White shows while the logo loads and stays if loading fails.
                Glide.with(context).load(postDataBean.getImageUrl())
                        .apply(new RequestOptions().error(R.color.white).placeholder(R.color.white)).into(imgLogo);
                baseViewHolder.setText(R.id.tvLabel, postDataBean.getHotTitle());
                // Rows are recycled, so any tint left by an earlier row is cleared first; mutate
                // keeps the change on this label's own drawable rather than on shared drawable
                // state.
                if (tvLabel.getBackground() != null) {
                    tvLabel.getBackground().mutate().clearColorFilter();
                }
                // The hot description carries a colour string used to tint the label background;
                // an empty value leaves the label untinted.
                if (!TextUtils.isEmpty(postDataBean.getHotDesc())) {
                    try {
                        // A malformed colour string makes parseColor throw, and a label with no
                        // background throws too. Both are caught, so the label is left untinted.
                        tvLabel.getBackground().setColorFilter(Color.parseColor(postDataBean.getHotDesc()), PorterDuff.Mode.SRC_ATOP);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The label is hidden when its title is empty, so a tint only shows on rows that
                // have a hot title.
                baseViewHolder.setGone(R.id.tvLabel, TextUtils.isEmpty(postDataBean.getHotTitle()));
                baseViewHolder.setText(R.id.tvName, postDataBean.getName());
                baseViewHolder.setText(R.id.tvSummary, postDataBean.getPromotion());
                //Html.fromHtml
                String costHtml = "<font color='#555'>" + AppTools.getTemplateBean().POS_COST_PRICE_TITLE + "</font><font color='#333'>" + StringUtil.fen2Yuan(postDataBean.getPrice()) + "</font>";
                // The cashback line pairs the back title with an enlarged red amount. When the
                // amount is empty the whole line is blanked, rather than showing the title alone.
                String backHtml = "<font color='#333'>" + postDataBean.getBackTitle() + "</font><font color='#ea2226'><big>" + postDataBean.getBackAmount() + "</big></font>";
                // The cost line shows the template's cost title in grey, followed by the price
                // that fen2Yuan converts.
                baseViewHolder.setText(R.id.tvMoneyLabel, Html.fromHtml(costHtml));
                baseViewHolder.setText(R.id.tvMoney, TextUtils.isEmpty(postDataBean.getBackAmount()) ? "" : Html.fromHtml(backHtml));
                //RecyclerView
                RecyclerView recyclerViewFire = baseViewHolder.findView(R.id.recycler_view);
                // A new inner adapter and layout manager are built on every bind, so a recycled
                // row never keeps the fire icons of the row it showed before; each item is a
                // drawable resource id.
                BaseQuickAdapter<Integer, BaseViewHolder> adapter = new BaseQuickAdapter<Integer, BaseViewHolder>(R.layout.item_post_fire) {
                    @Override
                    protected void convert(BaseViewHolder baseViewHolder1, Integer integer) {
                        baseViewHolder1.setImageResource(R.id.imgFire, integer);
                    }
                };
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                recyclerViewFire.setLayoutManager(layoutManager);
                recyclerViewFire.setAdapter(adapter);
                //火焰数量
                List<Integer> rodList = new ArrayList<>();
                // One fire icon per hot count. A count of zero or less gives a single dead-fire
                // icon instead: hotCount 3 gives three fire icons, and hotCount 0 gives one dead
                // one.
                for (int i = 0; i < postDataBean.getHotCount(); ++i) {
                    rodList.add(R.mipmap.icon_fire);
                }
                if (rodList.size() == 0) {
                    rodList.add(R.mipmap.icon_fire_dead);
                }
                adapter.setList(rodList);
            }
        }).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The tapped entry supplies PosType, its page URL, and its name as the title of
                // the next screen.
                PostDataBean postDataBean = (PostDataBean) adapter.getItem(position);
                Router.newIntent(context)
                        .to(PosMallActivity.class)
                        .putInt("PosType", postDataBean.getPosType())
                        .putString("url", postDataBean.getPageUrl())
                        .putString("title", postDataBean.getName())
                        .launch();
            }
        });
        // The adapter shows this view when the list is empty. Tapping it retries the load, and the
        // no-double-click listener filters out rapid repeated taps.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        emptyView.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                getP().getList();
            }
        });
        adapter.setEmptyView(emptyView);

        // The cast assumes the recycler view is a direct child of the SmartRefreshLayout. The side
        // margins are 15dp converted to pixels, while the top padding is 20 raw pixels.
        SmartRefreshLayout.LayoutParams layoutParams = (SmartRefreshLayout.LayoutParams) recyclerView.getLayoutParams();
        layoutParams.leftMargin = Kits.Dimens.dpToPxInt(context, 15);
        layoutParams.rightMargin = Kits.Dimens.dpToPxInt(context, 15);
        recyclerView.setPadding(0, 20, 0, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh reloads the whole list; load-more is switched off below, so onLoadMore
        // has nothing to do.
        homeSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getP().getList();
            }
        });
        homeSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        homeSmartRefreshLayout.setEnableLoadMore(false);

        // First load; its result arrives through onSuccess or onError.
        getP().getList();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getP().getList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.recyclerviewbyrefresh;
    }

    @Override
    public PosSHopP newP() {
        return new PosSHopP();
    }

    @Override
    public void onSuccess(List<PostDataBean> data) {
        // Stops the refresh spinner and replaces every row with the new data; an empty list brings
        // up the empty view set in initData.
        homeSmartRefreshLayout.finishRefresh();
        adapter.setList(data);
    }

    @Override
    public void onError(String msg) {
        // Ends both the refresh and load-more states and shows the message as a short toast; the
        // rows already shown stay as they were.
        homeSmartRefreshLayout.finishRefresh();
        homeSmartRefreshLayout.finishLoadMore();
        T.showShort(context, msg);
    }
}
