/*
 * Declares the view contract for ForgotP, with two success callbacks: one with no argument and one
 * taking a string.
 */
package com.raltavik.hymi.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.present.ForgotP;

public interface ForgotV extends IView<ForgotP> {
    void onSendPhoneSuccess();
    void onChangeSuccess(String json);
}
