/*
 * Callbacks that TerminalActivatedFP uses to deliver the activated terminal list or an error.
 */
package com.raltavik.hymi.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.model.TerminalListBean;
import com.raltavik.hymi.present.TerminalActivatedFP;

/**
 * 已激活
 *
 */

public interface TerminalActivatedFV extends IView<TerminalActivatedFP> {

    void onSuccess(TerminalListBean bean);

    void onError(String message);
}
