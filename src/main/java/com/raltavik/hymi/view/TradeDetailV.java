/*
 * Callbacks that TradeDetailP uses to deliver one order's detail or an error.
 */
package com.raltavik.hymi.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.model.PayOrderDetailBean;
import com.raltavik.hymi.present.TradeDetailP;

/**
 * 交易详情
 *
 */

public interface TradeDetailV extends IView<TradeDetailP> {
    void onSuccess(PayOrderDetailBean list);

    void onError(String message);
}
