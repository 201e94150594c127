/*
 * Callbacks that WalletFP uses to deliver one WalletRecordBean page of records or an error
 * message.
 */
package com.raltavik.hymi.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.model.WalletRecordBean;
import com.raltavik.hymi.present.WalletFP;

/**
 * 钱包记录
 *
 */

public interface WalletFV extends IView<WalletFP> {
    void onRecordSuccess(WalletRecordBean bean);

    void onError(String message);
}
