/*
 * Callbacks that ReceiveUnionPayP uses to report binding help info, a selected level and the
 * binding result.
 */
package com.raltavik.hymi.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.model.ReceiveUnionPayBean;
import com.raltavik.hymi.model.UnionPayBindBean;
import com.raltavik.hymi.present.ReceiveUnionPayP;

public interface ReceiveUnionPayV extends IView<ReceiveUnionPayP> {

    void onGyfHelpInfoSuccess(UnionPayBindBean bindBean);

    /**
     * Takes one nested LevelBean from the UnionPayBindBean that onGyfHelpInfoSuccess delivers.
     */
    void onSetSelectLevel(UnionPayBindBean.LevelBean gyfLevelBean);

    void onBindSuccess(ReceiveUnionPayBean bean);

    void onError(String msg);

}
