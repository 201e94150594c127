/*
 * Declares the view contract for LoginSmsP: a login result, a send-confirmation callback and user
 * info.
 */
package com.raltavik.hymi.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.model.LoginBean;
import com.raltavik.hymi.model.UserInfoBean;
import com.raltavik.hymi.present.LoginSmsP;

public interface LoginSmsV extends IView<LoginSmsP> {
    void onLoginSuccess(LoginBean login);

    void onSendPhoneSuccess();

    void onGetUserInfoSuccess(UserInfoBean userInfoBean);
}
