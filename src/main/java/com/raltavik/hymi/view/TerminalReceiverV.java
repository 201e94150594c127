/*
 * Callbacks that TerminalReceiverP uses to deliver terminal receiving data, the distribution
 * result or an error.
 */
package com.raltavik.hymi.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.model.TerminalReceiverBean;
import com.raltavik.hymi.present.TerminalReceiverP;

/**
 * 终端领取
 *
 */

public interface TerminalReceiverV extends IView<TerminalReceiverP> {

    void onSuccess(TerminalReceiverBean bean);

    void onError(String message);

    /**
     * Distribution success carries only a message.
     */
    void onDistributeSuccess(String message);
}
