/*
 * Callbacks that TradeAccountFP uses to deliver a list of settlement records or an error message.
 */
package com.raltavik.hymi.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.model.TradeSettleBean;
import com.raltavik.hymi.present.TradeAccountFP;

import java.util.List;

/**
 * 帐务
 *
 */

public interface TradeAccountFV extends IView<TradeAccountFP> {

    void onSuccess(List<TradeSettleBean> list);

    void onError(String message);
}
