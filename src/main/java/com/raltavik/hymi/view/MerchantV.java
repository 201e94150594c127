/*
 * Declares the view contract for MerchantP: a MerchantSummaryBean on success and a message on
 * error.
 */
package com.raltavik.hymi.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.model.MerchantSummaryBean;
import com.raltavik.hymi.present.MerchantP;

public interface MerchantV extends IView<MerchantP> {
    void onSuccess(MerchantSummaryBean item);

    void onError(String msg);
}
