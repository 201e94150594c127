/*
 * Declares the view contract for AgentUpgradeRecordsP, with one success callback per result type
 * plus an error callback.
 */
package com.raltavik.hymi.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.model.AgentLevelBean;
import com.raltavik.hymi.model.UpgradeRecordsBean;
import com.raltavik.hymi.present.AgentUpgradeRecordsP;

import java.util.List;

public interface AgentUpgradeRecordsV extends IView<AgentUpgradeRecordsP> {
    /**
     * Overloaded with the List variant; Java picks one by the argument's static type, so a bare
     * null argument would not compile.
     */
    void onSuccess(AgentLevelBean bean);
    void onSuccess(List<UpgradeRecordsBean> list);


    void onError(String msg);
}
