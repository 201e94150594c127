/*
 * Declares the view contract for EarningsFP: an EarningsBean, a WalletRecordBean list result and
 * an error message.
 */
package com.raltavik.hymi.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.model.EarningsBean;
import com.raltavik.hymi.model.WalletRecordBean;
import com.raltavik.hymi.present.EarningsFP;

public interface EarningsFV extends IView<EarningsFP> {
    void onSuccess(EarningsBean item);

    void onListSuccess(WalletRecordBean item);

    void onError(String msg);
}
