/*
 * Callbacks that TradePayFP uses to deliver a list of trade payment records or an error message.
 */
package com.raltavik.hymi.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.model.TradePayBean;
import com.raltavik.hymi.present.TradePayFP;

import java.util.List;

/**
 * 交易
 *
 */

public interface TradePayFV extends IView<TradePayFP> {

    void onSuccess(List<TradePayBean> list);

    void onError(String message);
}
