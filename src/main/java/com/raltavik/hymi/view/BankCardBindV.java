/*
 * Declares the view contract for BankCardBindP, with success callbacks only: image upload,
 * supported-bank list, bind and card recognition.
 */
package com.raltavik.hymi.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.model.BankSupportBean;
import com.raltavik.hymi.present.BankCardBindP;

import java.util.List;

public interface BankCardBindV extends IView<BankCardBindP> {
    void onUploadImageSuccess(String filePath, String tag);

    void onBankSupportSuccess(List<BankSupportBean> item);

    void onBindSuccess();

    /**
     * Passes the recognized card number together with a file path.
     */
    void onRecBankCardSuccess(String cardNumber, String filePath);
}
