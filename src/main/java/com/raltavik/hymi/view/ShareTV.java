/*
 * Callbacks that ShareTP uses to deliver share image data or an error message.
 */
package com.raltavik.hymi.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.model.ShareImageBean;
import com.raltavik.hymi.present.ShareTP;

/**
 * 分享页面
 *
 */

public interface ShareTV extends IView<ShareTP> {
    void onSuccess(ShareImageBean bean);

    void onError(String message);
}
