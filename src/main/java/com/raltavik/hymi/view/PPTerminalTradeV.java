/*
 * Declares the view contract for PPTerminalTradeP: a PPTerminalTradeBean on success and a message
 * on error.
 */
package com.raltavik.hymi.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.model.PPTerminalTradeBean;
import com.raltavik.hymi.present.PPTerminalTradeP;

public interface PPTerminalTradeV extends IView<PPTerminalTradeP> {

    void onSuccess(PPTerminalTradeBean tradeBean);

    void onError(String msg);

}
