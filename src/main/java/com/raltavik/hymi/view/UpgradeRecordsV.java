/*
 * Callbacks that UpgradeRecordsP uses to deliver the list of upgrade records or an error message.
 */
package com.raltavik.hymi.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.model.UpgradeRecordsBean;
import com.raltavik.hymi.present.UpgradeRecordsP;

import java.util.List;

public interface UpgradeRecordsV extends IView<UpgradeRecordsP>{
    void onSuccess(List<UpgradeRecordsBean> upgradeRecordsBeanList);

    void onError(String message);
}
