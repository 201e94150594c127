/*
 * Callbacks through which TieZhiP returns the list, the claim result, or error text.
 */
package com.raltavik.hymi.tiezhi;

import cn.droidlover.xdroidmvp.mvp.IView;

public interface TieZhiV extends IView<TieZhiP> {
    void onSuccess(TieZhiBean data);
    void onReceiveSuccess(String msg);
    void onError(String msg);
}
