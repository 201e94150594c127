/*
 * Declares the view contract for MessageP: one MessageBean success callback and one error
 * callback.
 */
package com.raltavik.hymi.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.model.MessageBean;
import com.raltavik.hymi.present.MessageP;

public interface MessageV extends IView<MessageP> {
    void onSuccess(MessageBean item);
    void onError(String msg);
}
