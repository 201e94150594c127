/*
 * Callbacks that ResetPhoneP uses during a phone number change: SMS sent, face scan token and the
 * change result.
 */
package com.raltavik.hymi.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.present.ResetPhoneP;

/**
 * 修改手机号
 *
 */

public interface ResetPhoneV extends IView<ResetPhoneP> {

    void onSendPhoneSuccess();

    void onScanFaceSuccess(String sdkToken);

    /**
     * Returns the mobile number along with the message.
     */
    void onChangeSuccess(String message, String mobile);

    void onError(String message);
}
