/*
 * Declares the view contract for HomeP: a UserInfoBean success callback and an error callback.
 */
package com.raltavik.hymi.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.model.UserInfoBean;
import com.raltavik.hymi.present.HomeP;

public interface HomeV extends IView<HomeP> {
    void onGetUserInfoSuccess(UserInfoBean userInfoBean);
    void onError(String msg);
}
