/*
 * Binds reward rows in two layouts, chosen by each RewardMulBean's item type. Type 1 shows a count
 * with a description. Type 2 adds a reward name, a condition line and an amount.
 */
package com.raltavik.hymi.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raltavik.hymi.R;
import com.raltavik.hymi.model.RewardMulBean;

import java.util.List;

public class AgentMulAdapter extends BaseMultiItemQuickAdapter<RewardMulBean, BaseViewHolder> {

    private Context context;

    /**
     * Item type 1 maps to the count layout and type 2 to the level layout; convert handles only
     * these two values.
     */
    public AgentMulAdapter(Context context, List data) {
        super(data);
        this.context=context;
        addItemType(1, R.layout.item_agent_pos_typenum);
        addItemType(2, R.layout.item_agent_pos_typelevel);
    }

    @Override
    protected void convert(BaseViewHolder helper, RewardMulBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                // Concatenating with "" turns the count into text before it is passed to setText.
                helper.setText(R.id.tvNum,""+item.getContent().getRewardCount());
                helper.setText(R.id.tvType,item.getContent().getDesc());
                break;
            case 2:
                helper.setText(R.id.tvNum,""+item.getContent().getRewardCount());
                // With no reward name, tvType is cleared.
                if (!TextUtils.isEmpty(item.getContent().getRewardName()))
                    helper.setText(R.id.tvType,item.getContent().getRewardName());
                else
                    helper.setText(R.id.tvType,"");
                helper.setText(R.id.tvCondition,item.getContent().getDesc());
                // The description text is still set, but the condition view is hidden whenever
                // that description is null or empty.
                helper.setGone(R.id.tvCondition, TextUtils.isEmpty(item.getContent().getDesc()));
                helper.setText(R.id.tvReward,item.getContent().getRewardAmount());
                break;
        }
    }
}
