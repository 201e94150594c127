/*
 * Declares the view contract for ReceiveBankListP. It covers a card list, two card-binding
 * variants and unbinding, plus confirmation, SMS resend and errors. Each bind or unbind result
 * carries an int index that ties it to a list entry.
 */
package com.raltavik.hymi.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.model.CreditCardBean;
import com.raltavik.hymi.model.DsPayResult;
import com.raltavik.hymi.present.ReceiveBankListP;

import java.util.List;

public interface ReceiveBankListV extends IView<ReceiveBankListP> {
    void onSuccess(List<CreditCardBean> cardsList);

    /**
     * Pairs the DsPayResult with the index of the card it belongs to.
     */
    void onBindCardSuccess(DsPayResult item, int index);

    void onConfirmBindCardSuccess(String msg);

    void onDsPayBindCardSuccess(DsPayResult item, int index);

    /**
     * Unbinding reports the bank id and index instead of a DsPayResult.
     */
    void onDsPayUnBindCardSuccess(String bankId, int index);

    void onResendBindCardSmsSuccess(String info);

    void onError(String msg);
}
