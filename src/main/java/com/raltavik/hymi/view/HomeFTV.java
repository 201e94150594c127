/*
 * Declares the view contract for HomeFTP, covering home data, alert image, check-in info and
 * result, template loading, and Intent hand-off. Home loading and check-in each have their own
 * error callback, so the view can tell a failed check-in from a failed home load.
 */
package com.raltavik.hymi.view;

import android.content.Intent;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.model.AlertShareBean;
import com.raltavik.hymi.model.CheckInfoBean;
import com.raltavik.hymi.model.HomeBean;
import com.raltavik.hymi.model.HomeV2Bean;
import com.raltavik.hymi.present.HomeFTP;

public interface HomeFTV extends IView<HomeFTP> {
    void onHomeSuccess(HomeBean homeBean);

    /**
     * Overloads the HomeBean variant; the argument's static type picks which one runs.
     */
    void onHomeSuccess(HomeV2Bean homeBean);

    void onGetAlertImgSuccess(AlertShareBean shareBean);

    void onGetCheckInfoSuccess(CheckInfoBean checkInfoBean);

    /**
     * Takes a boxed Integer, so a null value can be delivered.
     */
    void onCheckInSuccess(Integer integer);

    void onHomeError(String msg);

    void onCheckInError(String msg);

    void onGetTemplateSuccess();

    /**
     * Hands an Android Intent to the view; what happens to it is up to the implementer.
     */
    void onLaunchIntent(Intent intent);
}
