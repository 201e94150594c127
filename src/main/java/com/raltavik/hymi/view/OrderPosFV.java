/*
 * Declares the view contract for OrderPosFP: a PosOrderBean on success and a message on error.
 */
package com.raltavik.hymi.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.model.PosOrderBean;
import com.raltavik.hymi.present.OrderPosFP;

public interface OrderPosFV extends IView<OrderPosFP> {
    void onSuccess(PosOrderBean orderBean);

    void onError(String msg);
}
