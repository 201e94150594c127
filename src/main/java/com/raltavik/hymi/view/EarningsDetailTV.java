/*
 * Declares the view contract for EarningsDetailTP: one EarningsDetailBean result, one
 * EarningsSummaryBean list and an error message.
 */
package com.raltavik.hymi.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.model.EarningsDetailBean;
import com.raltavik.hymi.model.EarningsSummaryBean;
import com.raltavik.hymi.present.EarningsDetailTP;

import java.util.List;

public interface EarningsDetailTV extends IView<EarningsDetailTP> {
    /**
     * Overloaded with the List variant; the argument's static type picks the method at compile
     * time, and a bare null argument would not compile.
     */
    void onSuccess(EarningsDetailBean earningsDetail);

    void onSuccess(List<EarningsSummaryBean> item);

    void onError(String msg);
}
