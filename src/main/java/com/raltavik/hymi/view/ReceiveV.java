/*
 * Callbacks that ReceiveP uses to report payment, face scan, confirmation and SMS results to the
 * receive screen.
 */
package com.raltavik.hymi.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.model.ReceivePayResult;
import com.raltavik.hymi.present.ReceiveP;

public interface ReceiveV extends IView<ReceiveP> {

    void onPaySuccess(ReceivePayResult bean);

    /**
     * Payment failures have their own callback, separate from the general onError.
     */
    void onPayError(String message);

    void onError(String message);


    void onScanFaceSuccess(String message);

    void onConfirmSuccess(String message);

    void onSendPhoneSuccess(int num);
}
