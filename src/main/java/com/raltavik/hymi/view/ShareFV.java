/*
 * Callbacks that ShareFP uses to deliver a ShareBean or an error message.
 */
package com.raltavik.hymi.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.model.ShareBean;
import com.raltavik.hymi.present.ShareFP;

@Deprecated
public interface ShareFV extends IView<ShareFP> {
    void onSuccess(ShareBean bean);

    void onError(String message);
}
