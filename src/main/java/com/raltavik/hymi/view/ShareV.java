/*
 * Callbacks that ShareP uses to deliver a ShareImageBean or an error. They have the same shape as
 * ShareTV.
 */
package com.raltavik.hymi.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.model.ShareImageBean;
import com.raltavik.hymi.present.ShareP;

@Deprecated
public interface ShareV extends IView<ShareP> {
    void onSuccess(ShareImageBean bean);

    void onError(String message);
}
