/*
 * Shows the upgrade levels the user can buy, lets them pick one level above their current level,
 * and starts payment for it. initData sets up the toolbar, list adapter, empty view and submit
 * button, then asks the presenter for levels, which answers through onLevelSuccess or onError.
 * CurrLevel, set from that response, is read by row drawing, row taps and preselection, so levels
 * at or below it cannot be chosen. When the pay screen returns the pay result code,
 * onActivityResult opens the upgrade records screen and closes this one.
 */
package com.raltavik.hymi.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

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
import com.raltavik.hymi.model.AgentLevelBean.LevelListBean;
import com.raltavik.hymi.model.HelicopterBean;
import com.raltavik.hymi.present.HelicopterP;
import com.raltavik.hymi.utils.AppConstant;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.MyItemDecoration;
import com.raltavik.hymi.utils.StringUtil;
import com.raltavik.hymi.view.HelicopterV;

public class HelicopterLevelActivity extends LoginedActivity<HelicopterP> implements HelicopterV {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private BaseQuickAdapter<LevelListBean, BaseViewHolder> adapter;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.tvLevelTitle)
    TextView tvLevelTitle;
    /**
     * User's current level, compared with each row's getLevel(); it stays 0 until onLevelSuccess,
     * so before that every level counts as higher.
     */
    private int CurrLevel = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_agentlevel;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .titleBar(toolbarTitleView)
                .init();
        toolbarTitleView.setLeftOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        toolbarTitleView.setLeftIcon(R.mipmap.icon_back_black);
        toolbarTitleView.setTitleColor(Color.BLACK);
        toolbarTitleView.setBackgroundColor(Color.WHITE);
        toolbarTitleView.setTitle(AppTools.getTemplateBean().HOME_HYMPLATFORM_UPGRADE_TITLE);
        tvLevelTitle.setText(AppTools.getTemplateBean().HOME_HYM_UPGRADE_SUBTITLE);
        // The selection is not kept in the adapter but in each bean's select flag, which row
        // drawing, row taps and the submit button all read.
        adapter = new BaseQuickAdapter<LevelListBean, BaseViewHolder>(R.layout.item_agent_uptrade) {

            @Override
            protected void convert(BaseViewHolder viewHolder, final LevelListBean item) {
                viewHolder.setText(R.id.tvLevel, item.getName() + " ");
                viewHolder.setText(R.id.tvProfit, item.getProfitRate());
                // The price shown comes from the same getPrice value that submit sends to the pay
                // screen as "Money", passed through StringUtil.fen2Yuan for display.
                viewHolder.setText(R.id.tvPrice, "￥" + StringUtil.fen2Yuan(item.getPrice()));
                // Colours depend only on the select flag, so a redraw is needed after the flag
                // changes.
                if (item.isSelect()) {
                    viewHolder.setBackgroundResource(R.id.linLeft, R.drawable.bg_agent_blue);
                    viewHolder.setTextColor(R.id.tvUpgrade, getResources().getColor(R.color.white));
                    viewHolder.setTextColor(R.id.tvLevel, getResources().getColor(R.color.white));
                    viewHolder.setTextColor(R.id.tvProfit, getResources().getColor(R.color.white));
                    viewHolder.setBackgroundResource(R.id.view, R.color.transparent_half);
                    viewHolder.setImageResource(R.id.imgCheck, R.mipmap.check_yellow);
                } else {
                    viewHolder.setBackgroundResource(R.id.linLeft, R.drawable.bg_agent_grey);
                    viewHolder.setTextColor(R.id.tvUpgrade, getResources().getColor(R.color.text_88));
                    viewHolder.setTextColor(R.id.tvLevel, getResources().getColor(R.color.text_88));
                    viewHolder.setTextColor(R.id.tvProfit, getResources().getColor(R.color.text_88));
                    viewHolder.setBackgroundResource(R.id.view, R.color.text_88);
                    viewHolder.setImageResource(R.id.imgCheck, R.mipmap.check_grey);
                }
                // The check icon is hidden for levels the user already holds; with CurrLevel 2,
                // rows at levels 1 and 2 hide it and level 3 shows it.
                if (CurrLevel >= item.getLevel()) {
                    viewHolder.setVisible(R.id.imgCheck, false);
                } else {
                    viewHolder.setVisible(R.id.imgCheck, true);
                }

            }

        };
        adapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Reads the item through the outer adapter field rather than the listener's
                // wildcard-typed parameter, so it comes back as a LevelListBean.
                LevelListBean item = HelicopterLevelActivity.this.adapter.getItem(position);

                if (CurrLevel >= item.getLevel()) {//已达到该级别，无权购买。
                    return;
                }
                // Tapping the row that is already selected changes nothing, so it skips the
                // redraw.
                if (item.isSelect()) {
                    return;
                }
                // All flags are cleared before one is set, which keeps at most one row selected;
                // submit relies on this when it sends the first selected row.
                for (LevelListBean bean : HelicopterLevelActivity.this.adapter.getData()) {
                    bean.setSelect(false);
                }
                item.setSelect(true);
                // The whole list is redrawn because two rows change: the old selection and the new
                // one.
                adapter.notifyDataSetChanged();
            }
        });
        // Shown when the list is empty; tapping it asks for the levels again, which serves as a
        // retry after a failed or empty response.
        final View view = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        view.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                getP().GetLevels();
            }
        });
        adapter.setEmptyView(view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new MyItemDecoration(context, 1, R.drawable.divider_20, true));
        recyclerView.setAdapter(adapter);
        btnSubmit.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Sends the first selected level's id and price with Type 2; if no row is selected
                // the tap does nothing. The request code makes the result come back to
                // onActivityResult.
                for (LevelListBean bean : adapter.getData()) {
                    if (bean.isSelect()) {
                        Router.newIntent(HelicopterLevelActivity.this).to(PayActivity.class)
                                .putBoolean("toOrderCenter", false).putInt("Type", 2)
                                .putInt("LevelId", bean.getId())
                                .putInt("Money", bean.getPrice())
                                .requestCode(AppConstant.INTENT_PAY_REQUEST).launch();
                        break;
                    }
                }
            }
        });
        // Rows appear only once the presenter calls onLevelSuccess.
        getP().GetLevels();
    }

    @Override
    public HelicopterP newP() {
        return new HelicopterP(this, this);
    }

    @Override
    public void onGetInfoSuccess(HelicopterBean data) {

    }

    @Override
    public void onLevelSuccess(AgentLevelBean data) {
        CurrLevel = data.getLevel();
        if (data != null && data.getLevelList() != null) {
            boolean bUpgrade = false;
            // Preselects the first level in list order that is above CurrLevel; with CurrLevel 1
            // and levels 1, 2, 3, level 2 is selected.
            for (LevelListBean bean : data.getLevelList()) {
                if (bean.getLevel() > CurrLevel) {
                    bean.setSelect(true);
                    bUpgrade = true;
                    break;
                }
            }
            // No level is above the current one, so the button gets a fixed label and is disabled
            // and cannot start payment.
            if (!bUpgrade) {
                btnSubmit.setText("已是最高等级");
                btnSubmit.setEnabled(false);
            }
        }
        // The list is shown even when nothing was preselected, so the user still sees all levels.
        adapter.setList(data.getLevelList());
    }

    @Override
    public void onUpgradeSuccess(String data) {

    }

    @Override
    public void onError(String message) {
        T.showShort(context, message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pay result code leads on to the records screen; any other result leaves this
        // screen open.
        if (resultCode == AppConstant.INTENT_PAY_RESULT) {
            Router.newIntent(context).to(UpgradeRecordsActivity.class).launch();
            finish();
        }
    }
}
