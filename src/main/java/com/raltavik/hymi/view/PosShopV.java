/*
 * Declares the view contract for PosSHopP: a PostDataBean list on success and a message on error.
 */
package com.raltavik.hymi.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.model.PostDataBean;
import com.raltavik.hymi.present.PosSHopP;

import java.util.List;

public interface PosShopV extends IView<PosSHopP> {

    void onSuccess(List<PostDataBean> list);

    void onError(String msg);
}
