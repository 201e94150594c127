/*
 * Wraps a PromotionPVBean with a view type for a multi-type list adapter. getItemType tells the
 * adapter which layout to use: TYPE_PIC (1) or TYPE_VIDEO (2).
 */
package com.raltavik.hymi.promotion;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PromotionPVMultiBean implements MultiItemEntity {

    public static final int TYPE_PIC = 1;
    public static final int TYPE_VIDEO = 2;

    /**
     * Kept apart from itemType. It stays 0 unless setType is called.
     */
    private int type;
    /**
     * The only constructor always overwrites this TYPE_VIDEO default.
     */
    private int itemType = TYPE_VIDEO;
    private PromotionPVBean content;

    public PromotionPVMultiBean(int itemType, PromotionPVBean content) {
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

    public PromotionPVBean getContent() {
        return content;
    }

    public void setContent(PromotionPVBean content) {
        this.content = content;
    }
}
