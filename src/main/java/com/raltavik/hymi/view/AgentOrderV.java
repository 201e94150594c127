/*
 * Declares the view contract for AgentOrderP: one AgentOrderBean success callback and one error
 * callback carrying a message.
 */
package com.raltavik.hymi.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.model.AgentOrderBean;
import com.raltavik.hymi.present.AgentOrderP;

public interface AgentOrderV extends IView<AgentOrderP> {
    void onSuccess(AgentOrderBean order);

    void onError(String msg);
}
