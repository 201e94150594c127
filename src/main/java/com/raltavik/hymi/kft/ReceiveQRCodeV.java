/*
 * Callbacks through which the ReceiveQRCodeP presenter reports channel lookup, payment, bind and
 * confirmation results, and error messages, to its view.
 */
package com.raltavik.hymi.kft;

import cn.droidlover.xdroidmvp.mvp.IView;

public interface ReceiveQRCodeV extends IView<ReceiveQRCodeP> {
    void onGetChannelInfo(QRChannelBean data);
    void onError(String msg);
    void onPaySuccess(QRPayResult data);
    void onPayError(String msg);
    void onConfirmSuccess(String data);
    void onBindSuccess(BindBean data);
    void onConfirmBindSuccess(ConfirmBindBean data);
}
