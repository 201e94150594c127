/*
 * Declares the view contract for ApplyPosP, with three callbacks: a PostHeadBean list, a single
 * ApplyPosBean and an error message.
 */
package com.raltavik.hymi.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.model.ApplyPosBean;
import com.raltavik.hymi.model.PostHeadBean;
import com.raltavik.hymi.present.ApplyPosP;

import java.util.List;

public interface ApplyPosV extends IView<ApplyPosP> {
    void onHeadSuccess(List<PostHeadBean> item);

    void onSuccess(ApplyPosBean item);

    void onError(String msg);
}
