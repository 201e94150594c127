/*
 * Callbacks that RegisterP uses to report SMS sending, registration and the follow-up user info
 * fetch.
 */
package com.raltavik.hymi.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.model.LoginBean;
import com.raltavik.hymi.model.UserInfoBean;
import com.raltavik.hymi.present.RegisterP;

/**
 * 注册
 *
 */

public interface RegisterV extends IView<RegisterP> {

    /**
     * Carries no data; it only signals that sending succeeded.
     */
    void onSendPhoneSuccess();

    void onRegisterSuccess(LoginBean bean);

    //获取用户信息成功
    void onGetUserInfoSuccess(UserInfoBean userInfoBean);
}
