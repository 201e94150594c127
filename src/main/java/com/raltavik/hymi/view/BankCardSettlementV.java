/*
 * Declares the view contract for BankCardSettlementP: one SettlementBean success callback and one
 * error callback with a message.
 */
package com.raltavik.hymi.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.model.SettlementBean;
import com.raltavik.hymi.present.BankCardSettlementP;

public interface BankCardSettlementV extends IView<BankCardSettlementP> {
    void onSuccess(SettlementBean settlement);

    void onError(String msg);
}
