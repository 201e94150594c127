/*
 * Callbacks that ReceiveScanP uses to report channel info, payment results and order query results
 * to the scan-to-receive screen.
 */
package com.raltavik.hymi.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.model.ReceiveScanChannelBean;
import com.raltavik.hymi.model.ReceiveScanPayBean;
import com.raltavik.hymi.present.ReceiveScanP;

public interface ReceiveScanV extends IView<ReceiveScanP> {
    void onChannelInfoSuccess(ReceiveScanChannelBean channelInfo);

    void onError(String message);

    /**
     * Kept apart from onError, so a failed channel lookup can be handled differently from other
     * failures.
     */
    void onChannelInfoError(String message);

    void onQueryOrderSuccess(ReceiveScanPayBean scanPayBean);

    void onPaySuccess(ReceiveScanPayBean scanPayBean);

}
