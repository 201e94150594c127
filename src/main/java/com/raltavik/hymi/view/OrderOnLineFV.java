/*
 * Declares a deprecated view contract for OrderOnLineFP: a PayOrderBean on success and a message
 * on error.
 */
package com.raltavik.hymi.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.model.PayOrderBean;
import com.raltavik.hymi.present.OrderOnLineFP;

@Deprecated
public interface OrderOnLineFV extends IView<OrderOnLineFP> {
    void onSuccess(PayOrderBean orderBean);

    void onError(String msg);
}
