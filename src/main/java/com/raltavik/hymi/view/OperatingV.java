/*
 * Declares a deprecated view contract for OperatingP. It takes home data in two bean shapes,
 * earning and history lists, and errors.
 */
package com.raltavik.hymi.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.model.AgentDetailBean;
import com.raltavik.hymi.model.OperatingEarningBean;
import com.raltavik.hymi.model.OperatingHistoryBean;
import com.raltavik.hymi.model.OperatingHomeBean;
import com.raltavik.hymi.present.OperatingP;

import java.util.List;

@Deprecated
public interface OperatingV extends IView<OperatingP> {
    void onHomeSuccess(OperatingHomeBean item);

    void onEarningSuccess(List<OperatingEarningBean> item);

    /**
     * Overloads the OperatingHomeBean variant; the static argument type picks which one runs.
     */
    void onHomeSuccess(AgentDetailBean item);

    void onHistorySuccess(List<OperatingHistoryBean> item);

    void onError(String msg);
}
