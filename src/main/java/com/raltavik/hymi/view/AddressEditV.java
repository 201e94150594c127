/*
 * Declares the view contract for AddressEditP, which reports loaded AreaBean lists, delete and
 * edit results, and errors.
 */
package com.raltavik.hymi.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.model.AreaBean;
import com.raltavik.hymi.present.AddressEditP;

import java.util.List;

public interface AddressEditV extends IView<AddressEditP> {
    void onAreaSuccess(List<AreaBean> item);

    /**
     * The int position tells the view which list entry the delete or edit result belongs to.
     */
    void onDelSuccess(int position);

    void onEditSuccess(int position);

    void onError(String msg);
}
