/*
 * Callbacks that BankListP calls on its view: one per request's success, plus onError for the card
 * and bind calls and onPayError for the pay, confirm and resend calls.
 */
package com.raltavik.hymi.quick;

import android.widget.TextView;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.model.DsPayResult;
import com.raltavik.hymi.model.ReceivePayResult;

import java.util.List;

public interface BankListV extends IView<BankListP> {
    void onSuccess(List<BankBean> bankBeans);

    void onBindCardSuccess(DsPayResult dsPayResult, int CardId);

    void onError(String msg);

    void onSendPhoneSuccess(int receMoney);

    void onPaySuccess(ReceivePayResult receivePayResult);

    void onPayError(String msg);

    void onConfirmSuccess(String msg);

    void onResendPaySmsSuccess(String msg, TextView tvRetry);

    void onScanFaceSuccess(String s);

    void onConfirmBindCardSuccess(String data);
}
