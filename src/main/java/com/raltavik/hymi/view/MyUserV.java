/*
 * Declares the view contract for MyUserP: one MyUserBean success callback and one error callback.
 */
package com.raltavik.hymi.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.model.MyUserBean;
import com.raltavik.hymi.present.MyUserP;

public interface MyUserV extends IView<MyUserP> {
    void onSuccess(MyUserBean item);

    void onError(String msg);
}
