/*
 * Callbacks that TerminalUnAllocationFP uses to deliver the unallocated terminal list, the
 * distribution result or an error.
 */
package com.raltavik.hymi.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.model.TerminalListBean;
import com.raltavik.hymi.present.TerminalUnAllocationFP;

/**
 * 未分配
 *
 */

public interface TerminalUnAllocationFV extends IView<TerminalUnAllocationFP> {
    void onSuccess(TerminalListBean bean);

    void onError(String message);

    /**
     * Success is reported as a message only.
     */
    void onDistributeSuccess(String message);
}
