/*
 * Shows the user's credit cards in a pull-to-refresh list, with each row tinted in the card's own
 * color and showing the bank logo and watermark. initData builds the adapter and its listeners
 * once, then asks the presenter for the cards. The presenter answers through onSuccess,
 * onDeleteCardSuccess or onError, and each of these ends the refresh and then fills the list or
 * shows a message. A long press asks for confirmation and has the presenter delete that card,
 * after which the list is fetched again. When the arguments set isSelectCredit, tapping a row ends
 * the host activity with a normal result, and the list is also fetched each time onResumeLazy
 * runs.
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
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.raltavik.baselib.T;
import com.raltavik.hymi.R;
import com.raltavik.hymi.model.CreditCardBean;
import com.raltavik.hymi.present.BankCardCreditP;
import com.raltavik.hymi.utils.AppConstant;
import com.raltavik.hymi.utils.MDDialogUtils;
import com.raltavik.hymi.utils.StringUtil;
import com.raltavik.hymi.view.BankCardCreditV;

import java.util.ArrayList;
import java.util.List;

public class BankCardCreditFragment extends XLazyFragment<BankCardCreditP> implements BankCardCreditV {

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout homeSmartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Set on the first initData call, so the adapter and listeners are built only once even if
     * initData runs again on the same instance.
     */
    private boolean isFirst=false;
    /**
     * Tab index read from the pager's arguments.
     */
    int position;
    private BaseQuickAdapter<CreditCardBean, BaseViewHolder> adapter;

    /**
     * Read from the "isSelectCredit" argument, defaulting to false; it decides whether tapping a
     * row closes the host activity.
     */
    private boolean isSelectCredit;

    @Override
    public void initData(Bundle savedInstanceState) {
        // A repeat call returns here and keeps the adapter already attached, so listeners are not
        // registered twice.
        if (isFirst) {
            return;
        }
        isFirst = true;
        // Both reads assume the fragment was created with an arguments bundle; calling getBoolean
        // on a missing bundle would throw.
        position = FragmentPagerItem.getPosition(getArguments());
        isSelectCredit = getArguments().getBoolean("isSelectCredit",false);

        adapter = new BaseQuickAdapter<CreditCardBean, BaseViewHolder>(R.layout.item_bank) {
            @Override
            protected void convert(BaseViewHolder viewHolder, CreditCardBean item) {
                ImageView img = viewHolder.getView(R.id.imgLogo);
                ImageView imgWaterMark = viewHolder.getView(R.id.imgWaterMark);
                viewHolder.setText(R.id.tvName,item.getBankName());
                viewHolder.setText(R.id.tvType,"信用卡");
                viewHolder.setText(R.id.tvNum,StringUtil.getBankCardNoShort(item.getBankCardNo()));
                // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws on
                // any other string, so a bad color from the server stops this row from binding.
                viewHolder.setBackgroundColor(R.id.layRoot, Color.parseColor(item.getBgColor()));
                // The same color is used as placeholder and error, so a missing logo leaves a plain tile.
                Glide.with(context)
                        .load(item.getLogo())
                        .apply(new RequestOptions()
                                .error(R.color.bg_color)
                                .placeholder(R.color.bg_color))
                        .into(img);
                // The watermark is loaded with the same fallback color as the logo, so both images
                // look alike while loading or after a failed load.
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
                // Outside select mode a tap does nothing; in select mode the activity closes with
                // AppConstant.INTENT_NORMAL_RESULT.
                if (isSelectCredit) {
                        getActivity().setResult(AppConstant.INTENT_NORMAL_RESULT);
                        getActivity().finish();
                }
            }
        });
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

                // The row's bean is captured here so the dialog callback can still reach its id
                // after the dialog is dismissed.
                CreditCardBean item = (CreditCardBean) adapter.getItem(position);
                MDDialogUtils.showDialog(getActivity(), "提示", "确认删除该银行卡?", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The outcome comes back through onDeleteCardSuccess, which fetches the
                        // list again, or through onError, which only shows the message.
                        getP().DeleteCard(item.getId());
                    }
                });
                // Returning true consumes the long press, so the same gesture is not also handled
                // as a plain tap.
                return true;
            }
        });
        // Shown by the adapter when the list is empty; tapping it retries the fetch, and
        // BGAOnNoDoubleClickListener ignores a quick second tap.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        emptyView.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                getP().GetUserCards();
            }
        });
        adapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // Only pull-down refresh does anything here, because load more is empty and is turned off
        // below.
        homeSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getP().GetUserCards();
            }
        });
        homeSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        homeSmartRefreshLayout.setEnableLoadMore(false);
        getP().GetUserCards();
    }

    @Override
    public BankCardCreditP newP() {
        return new BankCardCreditP();
    }

    @Override
    public int getLayoutId() {
        return R.layout.recyclerviewbyrefresh2;
    }

    @Override
    public void onSuccess(List<CreditCardBean> data) {
        // The refresh is finished first so the header stops spinning whatever data arrived; a null
        // answer becomes an empty list so stale cards do not remain.
        homeSmartRefreshLayout.finishRefresh();
        if (data != null) {
            adapter.setList(data);
        } else {
            adapter.setList(new ArrayList<CreditCardBean>());
        }
    }

    @Override
    public void onDeleteCardSuccess(String data) {
        // The list is fetched again so the deleted card disappears from the screen.
        T.showShort(context, "删除成功");
        getP().GetUserCards();
    }

    @Override
    public void onError(String message) {
        // On failure the current list is left as it is and only the refresh animation stops.
        homeSmartRefreshLayout.finishRefresh();
        T.showShort(context, message);
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Fetching on every lazy resume keeps the list current when the user comes back to this
        // tab or screen.
        getP().GetUserCards();
    }
}
