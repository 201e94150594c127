/*
 * Shows the agent's avatar, level and pending order count above a list of POS product groups, each
 * with a two-column grid of figures. initData builds the group adapter, connects pull-to-refresh
 * to the presenter's AgentGetInfo and makes the first request. onSuccess fills the header and
 * replaces the list, while onError ends the refresh and shows a toast. In a group, the first two
 * grid cells hold the machine count and the activated count and open TerminalCenterActivity; the
 * later cells are rewards that open StandardActivity. Tapping the order text opens
 * AgentOrderActivity.
 */
package com.raltavik.hymi.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.raltavik.hymi.adapter.AgentMulAdapter;
import com.raltavik.hymi.model.ProductManagerBean;
import com.raltavik.hymi.model.RewardMulBean;
import com.raltavik.hymi.present.ProductManagerP;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.view.ProductManagerV;

import java.util.ArrayList;
import java.util.List;

public class ProductManagerActivity extends LoginedActivity<ProductManagerP> implements ProductManagerV {


    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;

    @BindView(R.id.toolbar_line)
    TextView toolbarLine;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.tvNewAgentNum)
    TextView tvNewAgentNum;

    @BindView(R.id.tvAgentOrder)
    TextView tvAgentOrder;

    @BindView(R.id.imgAvatar)
    ImageView imgAvatar;

    @BindView(R.id.tvLevel)
    TextView tvLevel;


    /**
     * Group adapter, built in initData before the first AgentGetInfo call and refilled by
     * onSuccess.
     */
    private BaseQuickAdapter<ProductManagerBean.PosDataBean, BaseViewHolder> adapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        toolbarTitleView.setTitle(title);
        adapter = new BaseQuickAdapter<ProductManagerBean.PosDataBean, BaseViewHolder>(R.layout.item_agent) {

            @Override
            protected void convert(BaseViewHolder baseViewHolder, final ProductManagerBean.PosDataBean posDataBean) {
                // On this screen, every row hides both the arrow and the un-agent image.
                ImageView imgPosUnAgent = baseViewHolder.getView(R.id.imgPosUnAgent);
                baseViewHolder.setText(R.id.tvPosName, posDataBean.getPosName());
                baseViewHolder.setGone(R.id.imgAnArrow, true);
                imgPosUnAgent.setVisibility(View.GONE);
                //RecyclerView 机具
                final RecyclerView recyclerView = baseViewHolder.getView(R.id.recycler_view);
                // A group with null rewards shows no grid at all, so its counts are hidden too. An
                // empty but non-null reward list still shows the two count cells.
                if (posDataBean.getRewards() != null) {
                    recyclerView.setVisibility(View.VISIBLE);
                    // A new AgentMulAdapter and layout manager on each bind keep a recycled row
                    // from showing the grid of the group it held before.
                    final AgentMulAdapter posAdapter = new AgentMulAdapter(context, posDataBean.getRewards());
                    StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(staggeredGridLayoutManager);
                    recyclerView.setAdapter(posAdapter);
                    //收益
                    List<RewardMulBean> list = new ArrayList<>();
                    // Item type 1 marks the two count cells, built from posCount and
                    // activePosCount, and type 2 marks each reward. This order fixes positions 0
                    // and 1, which the click handler relies on.
                    list.add(new RewardMulBean(1, new ProductManagerBean.PosDataBean.RewardsBean(posDataBean.getPosCount(), "机具数")));
                    list.add(new RewardMulBean(1, new ProductManagerBean.PosDataBean.RewardsBean(posDataBean.getActivePosCount(), "已激活")));
                    for (ProductManagerBean.PosDataBean.RewardsBean reward : posDataBean.getRewards()) {
                        list.add(new RewardMulBean(2, reward));
                    }
                    posAdapter.setList(list);
                    posAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                            // Position, not item type, picks the first two branches. Position 0
                            // opens the distributed/undistributed split with isActivity false, and
                            // position 1 opens the activated/inactive split with isActivity true.
                            // Later positions open StandardActivity only when the cell is a
                            // reward, passing its name and type.
                            RewardMulBean bean = posAdapter.getData().get(position);
                            if (position == 0) {
                                Router.newIntent(context).to(TerminalCenterActivity.class)
                                        .putInt("leftCount", posDataBean.getDistributePosCount())
                                        .putInt("rightCount", posDataBean.getUnDistributePosCount())
                                        .putBoolean("isActivity", false)
                                        .putInt("PosType", posDataBean.getPosType())
                                        .launch();
                            } else if (1 == position) {
                                Router.newIntent(context).to(TerminalCenterActivity.class)
                                        .putInt("leftCount", posDataBean.getActivePosCount())
                                        .putInt("rightCount", posDataBean.getUnActivePosCount())
                                        .putBoolean("isActivity", true)
                                        .putInt("PosType", posDataBean.getPosType())
                                        .launch();
                            } else if (2 == bean.getItemType()) {
                                Router.newIntent(ProductManagerActivity.this)
                                        .putString("RewardName", bean.getContent().getRewardName())
                                        .putInt("RewardType", bean.getContent().getRewardType())
                                        .to(StandardActivity.class).launch();
                            }
                        }
                    });
                } else {
                    recyclerView.setVisibility(View.GONE);
                }
            }
        };
        // The outer list scrolls vertically, with one product group per row.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh reloads everything; load-more is turned off below, so onLoadMore is
        // empty.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getP().AgentGetInfo();
            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setEnableLoadMore(false);

        // The order text comes from the shared template and is the same string that becomes the
        // title of AgentOrderActivity.
        tvAgentOrder.setText(AppTools.getTemplateBean().HOME_PRODUCTMANAGER_APPLYORDER);

        // The badge stays hidden until onSuccess reports a positive order count.
        tvNewAgentNum.setVisibility(View.GONE);
        getP().AgentGetInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_product;
    }

    @Override
    public ProductManagerP newP() {
        return new ProductManagerP();
    }

    @Override
    public void onSuccess(final ProductManagerBean data) {
        // The refresh ends whether or not data came back. A null result keeps the old header and
        // list and only shows a toast.
        smartRefreshLayout.finishRefresh();
        if (data != null) {
            // The avatar is cropped to a circle; the default avatar shows while it loads and if
            // loading fails.
            Glide.with(context).load(data.getAvatar())
                    .apply(new RequestOptions().error(R.mipmap.icon_avatar).placeholder(R.mipmap.icon_avatar)).circleCrop().into(imgAvatar);
            tvLevel.setText(data.getLevelName());
            // Only a positive count shows the badge: 3 shows "3", while 0 hides it.
            if (data.getAgentOrderCount() > 0) {
                tvNewAgentNum.setVisibility(View.VISIBLE);
                tvNewAgentNum.setText("" + data.getAgentOrderCount());
            } else {
                tvNewAgentNum.setVisibility(View.GONE);
            }

            // Replaces all groups with the posData of the new result.
            adapter.setList(data.getPosData());
        } else {
            T.showShort(context, "数据异常");
        }

    }

    @Override
    public void onError(String msg) {
        // Only the refresh is ended here, because load-more is never enabled on this screen.
        smartRefreshLayout.finishRefresh();
        T.showShort(context, msg);
    }


    @OnClick(R.id.tvAgentOrder)
    public void onViewClicked() {
        Router.newIntent(this).to(AgentOrderActivity.class).putString("title", AppTools.getTemplateBean().HOME_PRODUCTMANAGER_APPLYORDER).launch();
    }
}
