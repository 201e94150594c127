/*
 * Lists agent upgrade levels, lets the user pick one level above their current one, and starts
 * payment for it. initData sets up the title bar, the list adapter and the click handlers, then
 * asks the presenter for levels. onSuccess(AgentLevelBean) records the current level in CurrLevel,
 * preselects the first higher level and disables the submit button when there is none. CurrLevel
 * is shared by row drawing, tap handling and the level callback. Submit opens PayActivity for the
 * selected level, and a payment result opens the upgrade-records screen and closes this one.
 */
package com.raltavik.hymi.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.raltavik.baselib.T;
import com.raltavik.hymi.R;
import com.raltavik.hymi.model.AgentLevelBean;
import com.raltavik.hymi.model.UpgradeRecordsBean;
import com.raltavik.hymi.present.AgentUpgradeRecordsP;
import com.raltavik.hymi.utils.AppConstant;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.MyItemDecoration;
import com.raltavik.hymi.utils.StringUtil;
import com.raltavik.hymi.view.AgentUpgradeRecordsV;

import java.util.List;

public class AgentLevelActivity extends LoginedActivity<AgentUpgradeRecordsP> implements AgentUpgradeRecordsV {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.tvLevelTitle)
    TextView tvLevelTitle;

    private BaseQuickAdapter<AgentLevelBean.LevelListBean, BaseViewHolder> adapter;
    /**
     * User's current level from the last onSuccess; it is 0 until data arrives. Levels at or below
     * it cannot be selected and show no check mark.
     */
    private int CurrLevel=0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_agentlevel;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Applies dark status-bar text and lets ImmersionBar fit the title bar below the status
        // bar.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).titleBar(toolbarTitleView).init();
        toolbarTitleView.setLeftOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                AgentLevelActivity.this.finish();
            }
        });
        toolbarTitleView.setLeftIcon(R.mipmap.icon_back_black);
        toolbarTitleView.setTitleColor(Color.BLACK);
        toolbarTitleView.setBackgroundColor(Color.WHITE);
        // Title and subtitle texts come from the template bean kept by AppTools.
        toolbarTitleView.setTitle(AppTools.getTemplateBean().HOME_HYMPLATFORM_UPGRADE_TITLE);
        tvLevelTitle.setText(AppTools.getTemplateBean().HOME_HYM_UPGRADE_SUBTITLE);
        adapter= new BaseQuickAdapter<AgentLevelBean.LevelListBean, BaseViewHolder>(R.layout.item_agent_uptrade ) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, AgentLevelBean.LevelListBean item) {
                baseViewHolder.setText(R.id.tvLevel,item.getName()+" ");
                baseViewHolder.setText(R.id.tvProfit, item.getProfitRate());
                // Price is held in fen and shown as yuan through fen2Yuan, so 9900 fen stands for
                // 99 yuan.
                baseViewHolder.setText(R.id.tvPrice, "￥"+ StringUtil.fen2Yuan(item.getPrice()));
                // Both branches set the same set of properties because row holders are recycled;
                // leaving one out would carry over a previous row's look.
                if (item.isSelect())
                {
                    baseViewHolder.setBackgroundResource(R.id.linLeft,R.drawable.bg_agent_blue);
                    baseViewHolder.setTextColor(R.id.tvUpgrade,getResources().getColor(R.color.white));
                    baseViewHolder.setTextColor(R.id.tvLevel,getResources().getColor(R.color.white));
                    baseViewHolder.setTextColor(R.id.tvProfit,getResources().getColor(R.color.white));
                    baseViewHolder.setBackgroundResource(R.id.view,R.color.transparent_half);
                    baseViewHolder.setImageResource(R.id.imgCheck,R.mipmap.check_yellow);
                }
                else
                {
                    baseViewHolder.setBackgroundResource(R.id.linLeft,R.drawable.bg_agent_grey);
                    baseViewHolder.setTextColor(R.id.tvUpgrade,getResources().getColor(R.color.text_88));
                    baseViewHolder.setTextColor(R.id.tvLevel,getResources().getColor(R.color.text_88));
                    baseViewHolder.setTextColor(R.id.tvProfit,getResources().getColor(R.color.text_88));
                    baseViewHolder.setBackgroundResource(R.id.view,R.color.text_88);
                    baseViewHolder.setImageResource(R.id.imgCheck,R.mipmap.check_grey);
                }
                // Example: with CurrLevel 2, rows for levels 1 and 2 hide the check mark and level
                // 3 shows it.
                if (CurrLevel >= item.getLevel())
                {
                    baseViewHolder.setVisible(R.id.imgCheck,false);
                }
                else
                {
                    baseViewHolder.setVisible(R.id.imgCheck,true);
                }
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Reads the item through the typed outer adapter field, since the callback's
                // adapter parameter is wildcard-typed.
                AgentLevelBean.LevelListBean bean = AgentLevelActivity.this.adapter.getItem(position);
                // Taps on a level at or below the current one, or on the row already selected,
                // change nothing.
                if (CurrLevel >= bean.getLevel())
                    return;
                if (bean.isSelect())
                    return;
                // Clearing every flag before setting one keeps at most one row selected; the full
                // refresh is needed because the old selection may be on any row.
                for (AgentLevelBean.LevelListBean data:AgentLevelActivity.this.adapter.getData())
                {
                    data.setSelect(false);
                }
                bean.setSelect(true);
                AgentLevelActivity.this.adapter.notifyDataSetChanged();
            }
        });
        // The empty view replaces the list while the adapter has no data, and tapping it asks the
        // presenter for GetList.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        emptyView.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                getP().GetList();
            }
        });
        adapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager( new LinearLayoutManager(context) );
        recyclerView.addItemDecoration(new MyItemDecoration(context, DividerItemDecoration.VERTICAL, R.drawable.divider_20,true));
        recyclerView.setAdapter(adapter);

        btnSubmit.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Launches payment for the first selected item only; if nothing is selected,
                // submit does nothing. The request code lets onActivityResult receive the payment
                // outcome.
                for (AgentLevelBean.LevelListBean item:adapter.getData())
                {
                    if (item.isSelect())
                    {
                        Router.newIntent(AgentLevelActivity.this)
                                .to(PayActivity.class)
                                .putBoolean("toOrderCenter",false)
                                .putInt("Type",3)
                                .putInt("LevelId",item.getId())
                                .putInt("Money",item.getPrice())
                                .requestCode(AppConstant.INTENT_PAY_REQUEST)
                                .launch();
                        // Stops after one launch so a second selected item could never open a
                        // second payment screen.
                        break;
                    }
                }
            }
        });

        // The list stays empty until the presenter answers through onSuccess(AgentLevelBean).
        getP().GetLevels();
    }

    @Override
    public AgentUpgradeRecordsP newP() {
        return new AgentUpgradeRecordsP(this, this);
    }

    @Override
    public void onSuccess(List<UpgradeRecordsBean> data) {

    }

    @Override
    public void onSuccess(AgentLevelBean bean) {
        // CurrLevel is set before the list is scanned so the scan and every later row draw compare
        // against the new level.
        CurrLevel=bean.getLevel();
        if (bean!=null&&bean.getLevelList()!=null)
        {
            boolean flag=false;
            // Selects the first entry in list order whose level is above the current one. Example:
            // current 1 with levels 1, 2, 3 selects level 2.
            for (AgentLevelBean.LevelListBean item:bean.getLevelList())
            {
                if (item.getLevel()>CurrLevel)
                {
                    flag=true;
                    item.setSelect(true);
                    break;
                }
            }
            // When no entry is higher, the button reads "already at highest level" and is
            // disabled, so submit cannot start a payment.
            if (!flag)
            {
                btnSubmit.setText("已是最高等级");
                btnSubmit.setEnabled(false);
            }
        }
        // The selection flags are set before the list is handed over, so the first draw already
        // shows the preselected row.
        adapter.setList(bean.getLevelList());
    }

    @Override
    public void onError(String msg) {
        // Errors are only shown as a short toast; the list keeps whatever it had.
        T.showShort(context, msg);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any child returning INTENT_PAY_RESULT opens the
        // upgrade-records screen with an "upgrade records" title. finish() then removes this
        // screen, so back does not return to it.
        if (resultCode==AppConstant.INTENT_PAY_RESULT)
        {
            Router.newIntent(context)
                    .putString("title","升级记录")
                    .to(AgentUpgradeRecordsActivity.class)
                    .launch();
            finish();
        }
    }
}
