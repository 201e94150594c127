/*
 * Callbacks that StandardP uses to return standard data, the selectable search dates or an error.
 */
package com.raltavik.hymi.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.model.SearchDateBean;
import com.raltavik.hymi.model.StandardBean;
import com.raltavik.hymi.present.StandardP;

import java.util.List;

/**
 * 达标
 *
 */

public interface StandardV extends IView<StandardP> {

    void onSuccess(StandardBean bean);

    void onError(String message);

    /**
     * Supplies the date options that later queries choose from.
     */
    void onDateSuccess(List<SearchDateBean> searchDateBeans);
}
