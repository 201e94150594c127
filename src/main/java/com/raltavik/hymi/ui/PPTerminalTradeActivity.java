/*
 * Shows one terminal's trade totals month by month, under a header with a title summary and the
 * summed amount. initData reads the terminal id from the launching intent and sets up the adapter
 * with one header and an empty view. It then disables both pull gestures and asks PPTerminalTradeP
 * for the detail. The result arrives in onSuccess, which fills the rows and the header, or in
 * onError. Tapping the empty view is the only way the request is sent again.
 */
package com.raltavik.hymi.ui;

import android.annotation.SuppressLint;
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
import com.raltavik.hymi.model.PPTerminalTradeBean;
import com.raltavik.hymi.present.PPTerminalTradeP;
import com.raltavik.hymi.utils.MyItemDecoration;
import com.raltavik.hymi.utils.StringUtil;
import com.raltavik.hymi.view.PPTerminalTradeV;

public class PPTerminalTradeActivity extends LoginedActivity<PPTerminalTradeP> implements PPTerminalTradeV {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.toolbar_title_view)
    TitleView toolbarTitleView;
    @BindView(R.id.toolbar_line)
    TextView toolbarLine;
    @BindView(R.id.toolbar_title_ll)
    LinearLayout toolbarTitleLl;
    private BaseQuickAdapter<PPTerminalTradeBean.DetailBean, BaseViewHolder> adapter;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Both are found inside the inflated header, not bound from the layout, and onSuccess fills
     * them.
     */
    private TextView tvTotalAmount;
    private TextView tvSummary;

    /**
     * initData replaces this with the "TerminalId" intent extra, which is null when the extra is
     * absent.
     */
    String TerminalId="";


    @Override
    public PPTerminalTradeP newP() {
        return new PPTerminalTradeP(this, this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        toolbarTitleView.setTitle("累计半年总交易");


        TerminalId=getIntent().getStringExtra("TerminalId");

        adapter = new BaseQuickAdapter<PPTerminalTradeBean.DetailBean, BaseViewHolder>(R.layout.item_ppterminal) {
            @Override
            protected void convert(BaseViewHolder helper, final PPTerminalTradeBean.DetailBean item) {

                // position 0 is the header, so data rows start at 1
                if (1 == adapter.getData().size()) {
                    // A single row gets the fully rounded module background on its own.
                    helper.setBackgroundResource(R.id.linRoot, R.drawable.bg_module);
                } else {

                    // The header takes position 0, so data rows sit at layout positions 1 to size.
                    // With three rows, position 1 gets the top shape, position 3 the bottom shape,
                    // and position 2 plain white.
                    if (1 == helper.getLayoutPosition()) {
                        helper.setBackgroundResource(R.id.linRoot, R.drawable.bg_module_top);
                    } else if (helper.getLayoutPosition() == adapter.getData().size()) {
                        helper.setBackgroundResource(R.id.linRoot, R.drawable.bg_module_bottom);
                    } else {
                        helper.setBackgroundResource(R.id.linRoot, R.color.white);
                    }
                }


                helper.setText(R.id.tvMonth, item.getMonth());
                // Each row shows the month and its amount, formatted through StringUtil.fen2Yuan
                // with a unit suffix.
                helper.setText(R.id.tvMoney, StringUtil.fen2Yuan(item.getTotalTradeAmount()) + "元");

            }
        };


        View emptyview = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        emptyview.setOnClickListener(new BGAOnNoDoubleClickListener() {

            @Override
            public void onNoDoubleClick(View v) {

                // Repeats the same request with the stored terminal id.
                getP().TerminalTradeDetail(TerminalId);

            }
        });
        adapter.setEmptyView(emptyview);

        @SuppressLint("InflateParams") View view_head = LayoutInflater.from(context).inflate(R.layout.head_earningsdetail, null, false);
        // Clearing first leaves exactly one header, which the position arithmetic in convert
        // depends on.
        adapter.removeAllHeaderView();
        adapter.setHeaderView(view_head);
        // Keeps the header visible above the empty view when the response has no rows.
        adapter.setHeaderWithEmptyEnable(true);

        tvTotalAmount = view_head.findViewById(R.id.tvTotalAmount);
        TextView tvHeadTitle = view_head.findViewById(R.id.tvHeadTitle);
        tvHeadTitle.setText("累计六个月总交易（元）");
        tvSummary = view_head.findViewById(R.id.tvSummary);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new MyItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.divider_20, false));
        recyclerView.setAdapter(adapter);


        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        // With both gestures disabled, the list loads only through initData and the empty-view
        // tap.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);

        getP().TerminalTradeDetail(TerminalId);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_earnings;
    }

    @Override
    public void onSuccess(PPTerminalTradeBean msg) {

        if (msg != null) {
            adapter.setList(msg.getDetail());

            // Concatenating with "" turns a null title into the text "null" instead of passing
            // null to setText.
            tvSummary.setText(msg.getTitle() + "");

            // The header total is summed from the rows into a long rather than read from the
            // response; rows of 100 and 250 give 350 before formatting.
            long totalamount = 0;
            for (PPTerminalTradeBean.DetailBean item : msg.getDetail()) {
                totalamount += item.getTotalTradeAmount();
            }
            tvTotalAmount.setText(StringUtil.fen2Yuan(totalamount));
        }
    }

    @Override
    public void onError(String ex) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        T.showShort(context, ex);
    }


}
