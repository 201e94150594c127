/*
 * Shows a list of monthly history entries loaded through the OperatingP presenter, and each entry
 * holds its own nested list of records. The intent supplies the toolbar title and an isHistory
 * flag. That flag picks which presenter request runs, both at start and when the empty view is
 * tapped. Results come back through the OperatingV callbacks: onHistorySuccess fills the outer
 * adapter, whose convert builds a new inner adapter for each row, and onError stops the refresh
 * indicators and toasts the message.
 */
package com.raltavik.hymi.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.raltavik.baselib.T;
import com.raltavik.baselib.widget.TitleView;
import com.raltavik.hymi.R;
import com.raltavik.hymi.model.AgentDetailBean;
import com.raltavik.hymi.model.OperatingEarningBean;
import com.raltavik.hymi.model.OperatingHistoryBean;
import com.raltavik.hymi.model.OperatingHomeBean;
import com.raltavik.hymi.present.OperatingP;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.view.OperatingV;

import java.util.List;

/**
 * Description        :历史订单明细
 */
@Deprecated
public class OperatingHistoryDetailActivity extends LoginedActivity<OperatingP>  implements OperatingV{


    @Override
    public int getLayoutId() {
        return R.layout.activity_operatinghistory;
    }

    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.toolbar_title_view)
    TitleView toolbarTitleView;
    @BindView(R.id.toolbar_line)
    TextView toolbarLine;
    @BindView(R.id.toolbar_title_ll)
    LinearLayout toolbarTitleLl;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * This header label is filled from the template text in initData.
     */
    @BindView(R.id.tvHalfMonth)
    TextView tvHalfMonth;

    private BaseQuickAdapter<OperatingHistoryBean, BaseViewHolder> adapter;
    /**
     * Set once in initData from the intent and read again by the empty-view retry. It is true when
     * the extra is absent.
     */
    private boolean isHistory;

    @Override
    public void initData(Bundle savedInstanceState) {

        // A missing "title" extra gives getStringExtra a null result.
        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));
        isHistory = getIntent().getBooleanExtra("isHistory",true);
        tvHalfMonth.setText(AppTools.getTemplateBean().HYMPLATFORM_HISTORY_MONTH_TITLE);
        adapter = new BaseQuickAdapter<OperatingHistoryBean, BaseViewHolder>(R.layout.item_operatinghistory) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, final OperatingHistoryBean operatingHistoryBeans) {
                baseViewHolder.setText(R.id.tvDate,operatingHistoryBeans.getMonth());

                baseViewHolder.setText(R.id.leixing,AppTools.getTemplateBean().HYMPLATFORM_HISTORY_ORDER_TYPE);
                baseViewHolder.setText(R.id.jilu,AppTools.getTemplateBean().HYMPLATFORM_HISTORY_ORDER_RECORD);

                // The nested list lives inside the row view. A recycled row keeps this
                // RecyclerView but gets a new adapter and layout manager on each bind.
                RecyclerView recyclerView = baseViewHolder.getView(R.id.recycler_view);
                BaseQuickAdapter<OperatingHistoryBean.RecordBean, BaseViewHolder> myAdapter = new BaseQuickAdapter<OperatingHistoryBean.RecordBean, BaseViewHolder>(R.layout.item_operatinghistory_item) {
                    @Override
                    protected void convert(BaseViewHolder baseViewHolder, OperatingHistoryBean.RecordBean recordsBean) {
                        baseViewHolder.setText(R.id.tvTitle,recordsBean.getTypeName());
                        baseViewHolder.setText(R.id.tvUnit,recordsBean.getRecordName());
                        baseViewHolder.setText(R.id.tvNumber,recordsBean.getRecordValue());
                        // A value whose typeName equals 交易量 exactly is coloured text_blue, and all
                        // others text_66. Setting the color on every bind stops a recycled row
                        // from keeping the previous row's color.
                        baseViewHolder.setTextColor(R.id.tvNumber,"交易量".equals(recordsBean.getTypeName())? getResources().getColor(R.color.text_blue):
                                getResources().getColor(R.color.text_66));
                    }
                };
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                recyclerView.setAdapter(myAdapter);
                myAdapter.setList(operatingHistoryBeans.getRecords());
            }
        };
        // Shown while the month list has no rows, with the tap handler below wrapped in
        // BGAOnNoDoubleClickListener.
        View view = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        view.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Retrying from the empty view repeats the request chosen by isHistory.
                if(isHistory){
                    getP().HistoryTradeDetail();
                }else {
                    getP().GetPlatformDataDetail();
                }
            }
        });
        adapter.setEmptyView(view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);


        // Pull and load-more are disabled, so the only loads are the first request and taps on the
        // empty view.
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);


        // When true, which is also the default, HistoryTradeDetail runs; when false,
        // GetPlatformDataDetail runs. This class fills its list only in onHistorySuccess.
        if(isHistory){
            getP().HistoryTradeDetail();
        }else {
            getP().GetPlatformDataDetail();
        }

    }



    @Override
    public OperatingP newP() {
        return new OperatingP(this,this);
    }


    @Override
    public void onHomeSuccess(OperatingHomeBean count) {

    }

    @Override
    public void onEarningSuccess(List<OperatingEarningBean> earningBeans) {

    }

    @Override
    public void onHistorySuccess(List<OperatingHistoryBean> beans) {
        // Null results are skipped, so the current rows or the empty view stay.
        if(beans != null){
            adapter.setList(beans);
        }
    }

    @Override
    public void onHomeSuccess(AgentDetailBean agentDetailBeans) {

    }

    @Override
    public void onError(String message) {
        // Both indicators are stopped even though refresh and load-more are disabled, and then the
        // message is toasted.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        T.showShort(context,message);
    }

}
