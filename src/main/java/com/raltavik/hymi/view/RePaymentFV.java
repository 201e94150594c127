/*
 * Declares the view contract for RePaymentFP: a RePaymentBean list on success and a message on
 * error.
 */
package com.raltavik.hymi.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.model.RePaymentBean;
import com.raltavik.hymi.present.RePaymentFP;

import java.util.List;

public interface RePaymentFV extends IView<RePaymentFP> {
    void onSuccess(List<RePaymentBean> list);

    void onError(String msg);
}
