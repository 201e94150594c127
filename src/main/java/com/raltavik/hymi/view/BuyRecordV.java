/*
 * Declares the view contract for BuyRecordP: one BuyOrderBean success callback and one error
 * callback.
 */
package com.raltavik.hymi.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.model.BuyOrderBean;
import com.raltavik.hymi.present.BuyRecordP;

public interface BuyRecordV extends IView<BuyRecordP> {
    void onSuccess(BuyOrderBean order);

    void onError(String msg);
}
