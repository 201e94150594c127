/*
 * Declares the view contract for CreateAgentOrderP: a CreateAgentOrderBean result, an
 * order-creation result and an error message.
 */
package com.raltavik.hymi.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.model.CreateAgentOrderBean;
import com.raltavik.hymi.model.CreateOrderResult;
import com.raltavik.hymi.present.CreateAgentOrderP;

public interface CreateAgentOrderV extends IView<CreateAgentOrderP> {
    void onSuccess(CreateAgentOrderBean item);

    /**
     * Passes an int direct along with the order result.
     */
    void onCreateOrderSuccess(CreateOrderResult item, int direct);

    void onError(String msg);
}
