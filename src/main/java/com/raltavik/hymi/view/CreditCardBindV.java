/*
 * Declares the view contract for CreditCardBindP, with success callbacks only: supported banks,
 * bind and card recognition.
 */
package com.raltavik.hymi.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.model.BankSupportBean;
import com.raltavik.hymi.present.CreditCardBindP;

import java.util.List;

public interface CreditCardBindV extends IView<CreditCardBindP> {
    void onBankSupportSuccess(List<BankSupportBean> item);

    void onBindSuccess();

    /**
     * Unlike the BankCardBindV callback of the same name, this one takes only the card number.
     */
    void onRecBankCardSuccess(String cardNumber);
}
