/*
 * Holds one page of promotion posts as PromotionP.GetList receives it: the records plus the total
 * count, page index and page size from the response.
 */
package com.raltavik.hymi.promotion;

import java.util.List;

public class PromotionListBean {

    private int TotalCount;
    private int Index;
    private int Size;
    /**
     * Null until set. Each record is a PromotionPVBean.
     */
    private List<PromotionPVBean> Records;

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public int getIndex() {
        return Index;
    }

    public void setIndex(int Index) {
        this.Index = Index;
    }

    public int getSize() {
        return Size;
    }

    public void setSize(int Size) {
        this.Size = Size;
    }

    public List<PromotionPVBean> getRecords() {
        return Records;
    }

    public void setRecords(List<PromotionPVBean> Records) {
        this.Records = Records;
    }


}
