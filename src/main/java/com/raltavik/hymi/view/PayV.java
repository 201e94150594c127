/*
 * Declares the view contract for PayP: success callbacks for two payment payload types and two
 * kinds of error callback.
 */
package com.raltavik.hymi.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.model.ALIPay;
import com.raltavik.hymi.model.WXPayBean;
import com.raltavik.hymi.present.PayP;

public interface PayV extends IView<PayP> {

    /**
     * onSuccess 成功
     */
    void onSuccess(ALIPay pay);

    /**
     * Overloads the ALIPay variant; the static argument type selects the payload handler.
     */
    void onSuccess(WXPayBean wxPayBean);

    /**
     * Separate from onError, so a missing-authorization failure can be handled apart from other
     * errors.
     */
    void onNotAuthError(String msg);

    void onError(String msg);

}
