/*
 * Declares the view contract for LoginP: a login result, a phone-check result and user info. No
 * error callback is declared.
 */
package com.raltavik.hymi.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.model.CheckPhoneBean;
import com.raltavik.hymi.model.LoginBean;
import com.raltavik.hymi.model.UserInfoBean;
import com.raltavik.hymi.present.LoginP;

public interface LoginV extends IView<LoginP> {

    void onLoginSuccess(LoginBean login);

    /**
     * Carries a CheckPhoneBean, separate from the LoginBean delivered by onLoginSuccess.
     */
    void onCheckSuccess(CheckPhoneBean checkMobile);

    void onGetUserInfoSuccess(UserInfoBean userInfoBean);
}
