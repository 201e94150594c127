/*
 * Shows a list of monthly earnings loaded through the OperatingP presenter, and opens a dialog
 * with that month's breakdown when a row is tapped. initData sets the title, the list adapter, the
 * empty view and the refresh layout, then starts the request with GetPlatformIncomeDetail. The
 * presenter answers through the OperatingV callbacks: only onEarningSuccess fills the list, and
 * onError stops the refresh indicators and shows the message. The dialog's own adapter gets the
 * details list of the tapped row's bean, so it shows whatever that bean held at tap time.
 */
package com.raltavik.hymi.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hbw020.androidcustomizedialogandpopupwindow.presenter.IDialog;
import com.hbw020.androidcustomizedialogandpopupwindow.presenter.SYDialog;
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
import com.raltavik.hymi.utils.MyItemDecoration;
import com.raltavik.hymi.utils.StringUtil;
import com.raltavik.hymi.view.OperatingV;

import java.util.List;

/**
 * Description        :收益明细
 */
@Deprecated
public class OperatingEarningsDetailActivity extends LoginedActivity<OperatingP>  implements OperatingV{


    /**
     * This layout must contain every view id bound below, or the binding constructor fails.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_operatingearningdetail;
    }

    /**
     * Set by OperatingEarningsDetailActivity_ViewBinding from the views of the layout returned by
     * getLayoutId.
     */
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
     * The month list adapter is created in initData and refilled by onEarningSuccess, so that
     * callback needs initData to have run first.
     */
    private BaseQuickAdapter<OperatingEarningBean, BaseViewHolder> adapter;
    @SuppressLint("SetTextI18n")
    @Override
    public void initData(Bundle savedInstanceState) {

        toolbarTitleView.setTitle("收益明细");

        (adapter = new BaseQuickAdapter<OperatingEarningBean, BaseViewHolder>(R.layout.item_earningsdetail) {
            // Each row shows the month text and the amount passed through StringUtil.fen2Yuan,
            // with 元 appended.
            @Override
            protected void convert(BaseViewHolder baseViewHolder, final OperatingEarningBean operatingEarningBean) {
                baseViewHolder.setText(R.id.tvMonth,operatingEarningBean.getMonth());
                baseViewHolder.setText(R.id.tvMoney, StringUtil.fen2Yuan(operatingEarningBean.getAmount())+"元");
            }
        }).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // getItem returns the bean for the tapped position, and its details list drives
                // the dialog.
                final OperatingEarningBean item = (OperatingEarningBean) adapter.getItem(position);
                // A null or empty details list shows a short toast and returns before any dialog
                // is built, so the dialog's adapter never gets an empty list.
                if(item.getDetails() == null || item.getDetails().isEmpty()){
                    T.showShort(context,"当月暂无数据");
                    return;
                }

                // A new dialog is built and shown on every tap that has details, and its child
                // views are filled in the build listener below.
                new SYDialog.Builder(context)
                        .setDialogView(R.layout.dialog_operatingearningsdetail) //设置自定义View文件
                        .setAnimStyle(R.style.translate_style) //设置dialog的进入出去动画
                        .setScreenWidthP(0.85f) //设置dialog的宽度为当前手机屏幕的宽度*0.85
                        .setGravity(Gravity.CENTER) //设置dialog的显示位置
                        .setWindowBackgroundP(0.2f) //设置背景色的透明度
                        .setCancelable(true) //设置点击返回键和物理键关闭dialog
                        .setCancelableOutSide(true) //设置点击空白区域关闭dialog
                        .setOnDismissListener(new IDialog.OnDismissListener() { //设置dialog关闭的监听
                            @Override
                            public void onDismiss(IDialog dialog) {
                            }
                        })
                        .setBuildChildListener(new IDialog.OnBuildListener() { //监听设置子布局中的控件
                            // Runs with the dialog's inflated view. This local recyclerView is the
                            // dialog's own list and hides the activity field of the same name.
                            @Override
                            public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {

                                RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
                                // Each detail row shows its name and its reward through fen2Yuan,
                                // without the 元 suffix the month list adds.
                                BaseQuickAdapter<OperatingEarningBean.DetailsBean, BaseViewHolder> myAdapter = new BaseQuickAdapter<OperatingEarningBean.DetailsBean, BaseViewHolder>(R.layout.item_dialog_operatingearningsdetail) {
                                    @Override
                                    protected void convert(BaseViewHolder baseViewHolder, final OperatingEarningBean.DetailsBean detailsBean) {
                                        baseViewHolder.setText(R.id.tvName,detailsBean.getName());
                                        baseViewHolder.setText(R.id.tvReward, StringUtil.fen2Yuan(detailsBean.getReward()));

                                    }
                                };

                                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                                recyclerView.setAdapter(myAdapter);
                                // item is the final local captured in onItemClick, so the dialog
                                // lists the details of the row that was tapped.
                                myAdapter.setList(item.getDetails());


                                TextView tvTitle = view.findViewById(R.id.tvTitle);
                                TextView tvType = view.findViewById(R.id.tvType);
                                TextView tvIncome = view.findViewById(R.id.tvIncome);

                                // The title is the month text followed by a template string, and
                                // the type and income labels also come from
                                // AppTools.getTemplateBean().
                                tvTitle.setText(item.getMonth()+AppTools.getTemplateBean().HYMPLATFORM_TRADE_DETAIL_TITLE);
                                tvType.setText(AppTools.getTemplateBean().HYMPLATFORM_TRADE_DETAIL_TYPE);
                                tvIncome.setText(AppTools.getTemplateBean().HYMPLATFORM_TRADE_DETAIL_INCOME);

                            }
                        })
                        .show();

            }
        });
        // The adapter shows this view while its list is empty. Tapping it repeats the income
        // request through BGAOnNoDoubleClickListener.
        View view = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        view.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                getP().GetPlatformIncomeDetail();
            }
        });
        adapter.setEmptyView(view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new MyItemDecoration(context, 1,
                R.drawable.divider_20, false));
        recyclerView.setAdapter(adapter);


        // Pull-to-refresh and load-more are both disabled, so the list loads only from initData
        // and from taps on the empty view.
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);


        // This is the first request, and its result arrives through onEarningSuccess or onError.
        getP().GetPlatformIncomeDetail();


    }



    @Override
    public OperatingP newP() {
        // The presenter gets this activity for both of its constructor arguments.
        return new OperatingP(this,this);
    }


    @Override
    public void onHomeSuccess(OperatingHomeBean count) {

    }

    @Override
    public void onEarningSuccess(List<OperatingEarningBean> earningBeans) {
        // A null list is ignored, so the current rows or the empty view stay as they are.
        if(earningBeans != null){
            adapter.setList(earningBeans);
        }
    }

    @Override
    public void onHistorySuccess(List<OperatingHistoryBean> beans) {

    }

    @Override
    public void onHomeSuccess(AgentDetailBean agentDetailBeans) {

    }

    /**
     * Stops both refresh indicators before toasting the presenter's message. Rows already shown
     * are left in place.
     */
    @Override
    public void onError(String message) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        T.showShort(context,message);
    }
}
