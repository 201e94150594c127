/*
 * Callbacks PromotionP calls: one success method per request, plus a shared onError with a ready
 * message.
 */
package com.raltavik.hymi.promotion;

import cn.droidlover.xdroidmvp.mvp.IView;

import java.util.List;

public interface PromotionV extends IView<PromotionP> {

    void onSuccess(List<PromotionLeftBean> leftList);

    void onListSuccess(PromotionListBean listBean);

    void onGroupSuccess(List<GroupDetailBean> groupList);

    void onError(String msg);

}
