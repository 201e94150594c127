/*
 * Shows the user's delivery addresses in a pull-to-refresh list and opens AddressEditActivity to
 * add or edit one. The list reloads from AddressCenterP on every resume, on refresh, and on a tap
 * of the empty view. When the isSelect extra is true, tapping a row returns that address to the
 * caller with INTENT_ADDRESS_RESULT and closes the screen. A load that yields no addresses records
 * INTENT_ADDRESS_RESULT_EMPTY instead. The presenter answers through onSuccess or onError, and
 * both stop the refresh indicator.
 */
package com.raltavik.hymi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.raltavik.hymi.R;
import com.raltavik.hymi.model.AddressBean;
import com.raltavik.hymi.present.AddressCenterP;
import com.raltavik.hymi.utils.AppConstant;
import com.raltavik.hymi.view.AddressCenterV;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址列表
 */
public class AddressCenterActivity extends LoginedActivity<AddressCenterP> implements AddressCenterV {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout homeSmartRefreshLayout;

    private BaseQuickAdapter<AddressBean, BaseViewHolder> adapter;//地址列表

    /**
     * True only when the starter passed isSelect; in that case a row tap returns the address
     * instead of doing nothing.
     */
    private boolean isSelect;

    @Override
    public int getLayoutId() {
        return R.layout.recyclerviewbyrefresh;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle("我的收货地址");

        isSelect = getIntent().getBooleanExtra("isSelect", false);

        //地址列表
        adapter = new BaseQuickAdapter<AddressBean, BaseViewHolder>(R.layout.item_address) {
            @Override
            protected void convert(BaseViewHolder viewHolder, final AddressBean item) {
                viewHolder.setText(R.id.tvName, item.getName());
                viewHolder.setText(R.id.tvPhone, item.getPhone());
                viewHolder.setText(R.id.tvAddress, item.getAdressTotal());
                // The default badge is hidden when isDefault is 0 and shown for any other value,
                // e.g. 1 shows it.
                viewHolder.setGone(R.id.tvDefault, item.getIsDefault() == 0);
            }
        };

        // Only tvEdit is registered for child clicks, so the switch below sees only that ID.
        adapter.addChildClickViewIds(R.id.tvEdit);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AddressBean bean = AddressCenterActivity.this.adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tvEdit:
                        // The tapped bean travels under the key addressBean, which
                        // AddressEditActivity reads back to enter edit mode.
                        Router.newIntent(AddressCenterActivity.this)
                                .to(AddressEditActivity.class)
                                .putParcelable("addressBean", bean)
                                .launch();
                        break;
                }
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Outside selection mode a row tap does nothing.
                if (isSelect) {
                    AddressBean bean = AddressCenterActivity.this.adapter.getData().get(position);
                    Intent intent = new Intent();
                    intent.putExtra("addressBean", bean);
                    // The caller gets the chosen bean under addressBean with
                    // INTENT_ADDRESS_RESULT, the same key and code AddressEditActivity uses after
                    // a save.
                    setResult(AppConstant.INTENT_ADDRESS_RESULT, intent);
                    finish();
                }
            }
        });

        // Tapping the empty view retries the load.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        emptyView.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                getP().GetAddress();
            }
        });
        adapter.setEmptyView(emptyView);

        View headerView = LayoutInflater.from(context).inflate(R.layout.head_address, null, false);
        headerView.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // No bean is passed here, so AddressEditActivity opens in add mode.
                Router.newIntent(AddressCenterActivity.this)
                        .to(AddressEditActivity.class)
                        .launch();
            }
        });
        adapter.setHeaderView(headerView);
        // Keeps the add-address header visible even while the list is empty and the empty view is
        // shown.
        adapter.setHeaderWithEmptyEnable(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // Starts with an empty list until the first response arrives.
        adapter.setNewInstance(new ArrayList<AddressBean>());


        homeSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getP().GetAddress();
                // finishRefresh(2000) ends the indicator after 2000 ms if no answer comes sooner;
                // onSuccess and onError end it at once.
                homeSmartRefreshLayout.finishRefresh(2000);
            }
        });
        ClassicsHeader classicsHeader = new ClassicsHeader(context);
        homeSmartRefreshLayout.setRefreshHeader(classicsHeader);
        // Load-more is turned off, so the empty onLoadMore is never reached.
        homeSmartRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public AddressCenterP newP() {
        return new AddressCenterP();
    }

    @Override
    public void onSuccess(List<AddressBean> data) {
        homeSmartRefreshLayout.finishRefresh();
        if (data != null) {
            // A null list is replaced by an empty one, so the adapter always holds a list and the
            // empty view can show.
            adapter.setNewInstance(data);
        } else {
            adapter.setNewInstance(new ArrayList<AddressBean>());
        }
        if (adapter != null && adapter.getData().size() == 0) {
            // setResult only records the code without finishing, so the caller sees
            // INTENT_ADDRESS_RESULT_EMPTY, with no intent data, once the user leaves with no
            // addresses left.
            setResult(AppConstant.INTENT_ADDRESS_RESULT_EMPTY);
        }
    }

    @Override
    public void onError(String msg) {
        homeSmartRefreshLayout.finishRefresh();
        com.raltavik.baselib.T.showShort(context, msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume rather than in initData also refreshes the list on return from
        // AddressEditActivity, e.g. after a save or a delete.
        getP().GetAddress();
    }
}
