/*
 * Declares the view contract for CreditSmsP, with two argument-free success callbacks.
 */
package com.raltavik.hymi.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.present.CreditSmsP;

public interface CreditSmsV extends IView<CreditSmsP> {
    void onSendPhoneSuccess();

    void onBindSuccess();
}
