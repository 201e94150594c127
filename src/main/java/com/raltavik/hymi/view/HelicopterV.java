/*
 * Declares the view contract for HelicopterP: info, upgrade and level results, plus an error
 * message.
 */
package com.raltavik.hymi.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.model.AgentLevelBean;
import com.raltavik.hymi.model.HelicopterBean;
import com.raltavik.hymi.present.HelicopterP;

public interface HelicopterV extends IView<HelicopterP> {

    void onGetInfoSuccess(HelicopterBean item);

    /**
     * Upgrade success arrives as a message string, not as a bean.
     */
    void onUpgradeSuccess(String msg);

    void onLevelSuccess(AgentLevelBean item);

    void onError(String msg);
}
