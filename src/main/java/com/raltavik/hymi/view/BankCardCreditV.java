/*
 * Declares the view contract for BankCardCreditP: a CreditCardBean list, an error message and a
 * deletion result.
 */
package com.raltavik.hymi.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.model.CreditCardBean;
import com.raltavik.hymi.present.BankCardCreditP;

import java.util.List;

public interface BankCardCreditV extends IView<BankCardCreditP> {
    void onSuccess(List<CreditCardBean> cardsList);

    void onError(String msg);

    /**
     * Names the deleted card by its number, not by a list index.
     */
    void onDeleteCardSuccess(String cardNumber);
}
