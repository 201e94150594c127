/*
 * Wraps one reward entry for a multi-type list. getItemType, which comes from MultiItemEntity,
 * returns TYPENUM (1) or TYPELEVEL (2) to let the list adapter pick a layout, and content carries
 * the RewardsBean.
 */
package com.raltavik.hymi.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RewardMulBean implements MultiItemEntity {
    public static final int TYPENUM = 1;
    public static final int TYPELEVEL = 2;
    /**
     * The TYPELEVEL default never survives construction, because the only constructor assigns
     * itemType.
     */
    private int itemType = TYPELEVEL;
    /**
     * This is separate from itemType and is set only through setType, so it reads 0 until then.
     */
    private int type;

    public RewardMulBean(int itemType, ProductManagerBean.PosDataBean.RewardsBean content) {
        this.itemType = itemType;
        this.content = content;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    private ProductManagerBean.PosDataBean.RewardsBean content;

    public ProductManagerBean.PosDataBean.RewardsBean getContent() {
        return content;
    }

    public void setContent(ProductManagerBean.PosDataBean.RewardsBean content) {
        this.content = content;
    }
}
