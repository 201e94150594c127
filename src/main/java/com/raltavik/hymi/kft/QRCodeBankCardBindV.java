/*
 * Callbacks that a view for the bank-card binding presenter implements: OCR card number with its
 * photo path, uploaded image id, supported banks, bind and confirm-bind results, and error text.
 */
package com.raltavik.hymi.kft;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.model.BankSupportBean;

import java.util.List;

public interface QRCodeBankCardBindV extends IView<QRCodeBankCardBindP> {
    void onRecBankCardSuccess(String bankCardNumber, String filePath);

    void onUploadImageSuccess(String id);

    void onBankSupportSuccess(List<BankSupportBean> data);

    void onBindSuccess(BindBean data);

    void onError(String msg);

    void onConfirmBindSuccess(ConfirmBindBean data);
}
