/*
 * Callbacks that TerminalCenterP uses to deliver terminal counts or an error. PosCountBean is
 * imported from the present package.
 */
package com.raltavik.hymi.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.present.PosCountBean;
import com.raltavik.hymi.present.TerminalCenterP;

/**
 * 终端中心
 *
 */

public interface TerminalCenterV extends IView<TerminalCenterP> {
    void onSuccess(PosCountBean posCount);

    void onError(String message);
}
