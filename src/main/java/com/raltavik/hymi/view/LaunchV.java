/*
 * Declares the view contract for LaunchP: a LaunchBean list on success and a message on error.
 */
package com.raltavik.hymi.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.model.LaunchBean;
import com.raltavik.hymi.present.LaunchP;

import java.util.List;

public interface LaunchV extends IView<LaunchP> {
    /**
     * Interface methods are implicitly public, so the public modifier here changes nothing.
     */
    public void onSuccess(List<LaunchBean> list);

    public void onError(String msg);
}
