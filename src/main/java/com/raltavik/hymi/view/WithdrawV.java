/*
 * Callbacks that WithdrawP uses to report the balance query, the withdrawal result or an error.
 */
package com.raltavik.hymi.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.model.WithdrawBean;
import com.raltavik.hymi.present.WithdrawP;

/**
 * 提现
 *
 */

public interface WithdrawV extends IView<WithdrawP> {
    void onGetBalanceSuccess(WithdrawBean withdrawBean);

    /**
     * Withdrawal success returns an updated WithdrawBean together with a message.
     */
    void onWithdrawSuccess(WithdrawBean withdrawBean, String message);

    void onError(String message);
}
