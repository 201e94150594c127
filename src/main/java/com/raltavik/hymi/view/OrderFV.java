/*
 * Declares the view contract for OrderFP: callbacks for order data, errors and order confirmation,
 * plus two query methods.
 */
package com.raltavik.hymi.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.model.OrderBean;
import com.raltavik.hymi.present.OrderFP;

public interface OrderFV extends IView<OrderFP> {
    void onSuccess(OrderBean orderBean);

    void onError(String msg);

    void onOrderConfirmSuccess(String orderId);

    /**
     * Unlike the other methods these two return values, so callers can read the view's state and
     * mode.
     */
    int getState();

    boolean isMine();
}
