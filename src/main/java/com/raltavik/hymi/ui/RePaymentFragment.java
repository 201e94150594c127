/*
 * Shows the user's cards as a pull-to-refresh list inside one pager tab. Cards are fetched through
 * the RePaymentFP presenter, and results come back through the RePaymentFV callbacks onSuccess and
 * onError. initData builds the adapter, click handling, empty view and refresh header once. The
 * fetch itself starts from onResumeLazy, from pull-to-refresh and from a tap on the empty view.
 * Each response replaces the whole list, and both callbacks end the refresh animation.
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

import com.afollestad.materialdialogs.MaterialDialog;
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
import com.raltavik.hymi.App;
import com.raltavik.hymi.R;
import com.raltavik.hymi.model.RePaymentBean;
import com.raltavik.hymi.present.RePaymentFP;
import com.raltavik.hymi.utils.StringUtil;
import com.raltavik.hymi.view.RePaymentFV;

import java.util.ArrayList;
import java.util.List;

public class RePaymentFragment extends XLazyFragment<RePaymentFP> implements RePaymentFV {
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout homeSmartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private BaseQuickAdapter<RePaymentBean, BaseViewHolder> adapter;
    int position;
    /**
     * Guards initData so that a second call on the same instance does not rebuild the adapter and
     * listeners.
     */
    private boolean isFirst = false;

    @Override
    public int getLayoutId() {
        return R.layout.recyclerviewbyrefresh2;
    }

    @Override
    public RePaymentFP newP() {
        return new RePaymentFP();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Set up the views only once
        if (isFirst) {
            return;
        } else {
            isFirst = true;
        }
        // Tab index that the pager item stores in this fragment's arguments.
        position = FragmentPagerItem.getPosition(getArguments());
        adapter = new BaseQuickAdapter<RePaymentBean, BaseViewHolder>(R.layout.item_repayment) {
            @Override
            protected void convert(BaseViewHolder helper, final RePaymentBean item) {
                ImageView imgLogo = helper.getView(R.id.imgLogo);
                TextView tvRepayDate = helper.getView(R.id.tvRepayDate);
                helper.setText(R.id.tvBankName, item.getBankName());
                // The name comes from the user info held by App, not from the card, so every row
                // shows the same name.
                helper.setText(R.id.tvName, App.getInstance().getUserInfoBean().getRealName());
                helper.setText(R.id.tvNum, "尾号" + item.getBankCardNoLast4());
                // Both branches set the state image, the date line and the amount, so a recycled
                // row never keeps values from an earlier card. State 1 shows the statement and
                // repayment days (for example 5 and 23 fill the two %d slots) and the amount
                // formatted by StringUtil.fen2Yuan. Any other state shows a fixed 0.00.
                if (1 == item.getRepayState()) {
                    helper.setVisible(R.id.imgState, true);
                    helper.setVisible(R.id.tvRepayDate, true);
                    tvRepayDate.setText(String.format("账单日：%d日/还款日：%d日", item.getStatementDay(), item.getRepaymentDay()));
                    helper.setText(R.id.tvTotalAmount, StringUtil.fen2Yuan(item.getRepayAmount()));
                } else {
                    helper.setVisible(R.id.imgState, false);
                    helper.setVisible(R.id.tvRepayDate, false);
                    helper.setText(R.id.tvTotalAmount, "0.00");
                }

                // The background colour fills the logo slot while the image loads and stays there
                // if loading fails.
                RequestOptions options = new RequestOptions()
                        .error(R.color.bg_color)
                        .placeholder(R.color.bg_color);
                Glide.with(RePaymentFragment.this.context).load(item.getLogo()).apply(options).into(imgLogo);
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                RePaymentBean bean = RePaymentFragment.this.adapter.getData().get(position);
                // The dialog appears only for a card whose repay state is not 1 and whose
                // isOpenRepay is false. A tap on any other card does nothing.
                if (1 != bean.getRepayState() && !bean.isOpenRepay()) {
                    MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
                    dialog.message(0, "需要开通智能还款通道", null);
                    dialog.positiveButton(0, "去开通", materialDialog -> null);
                    dialog.negativeButton(0, "取消", materialDialog -> null);
                    dialog.show();
                }
            }
        });
        View emptyView = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        // Tapping the empty view retries the fetch. The no-double-click listener keeps quick
        // repeated taps from sending duplicate requests.
        emptyView.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                getP().GetUserCards();
            }
        });
        adapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        homeSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getP().GetUserCards();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
            }
        });
        homeSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        // Load-more is off, so only the listener's refresh callback is used and the list loads in
        // one request.
        homeSmartRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onSuccess(List<RePaymentBean> list) {
        // The refresh indicator is stopped first, so it stops spinning on success as well as on
        // error.
        homeSmartRefreshLayout.finishRefresh();
        // A null list becomes an empty one, so the adapter drops the old rows and shows the empty
        // view.
        if(list!=null) {
            adapter.setNewInstance(list);
        }else{
            adapter.setNewInstance(new ArrayList<>());
        }
    }

    @Override
    public void onError(String error) {
        homeSmartRefreshLayout.finishRefresh();
        T.showShort(context, error);
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // initData starts no request, so the first load happens here, and the list is fetched
        // again each time the fragment resumes.
        getP().GetUserCards();
    }
}
