/*
 * Declares the view contract for ApplyPosBuyP. It covers an ApplyPosBuyBean from the info request,
 * a CreateOrderResult from the buy request, and errors.
 */
package com.raltavik.hymi.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.model.ApplyPosBuyBean;
import com.raltavik.hymi.model.CreateOrderResult;
import com.raltavik.hymi.present.ApplyPosBuyP;

public interface ApplyPosBuyV extends IView<ApplyPosBuyP> {
    void onGetInfoSuccess(ApplyPosBuyBean item);

    void onBuySuccess(CreateOrderResult item);

    void onError(String msg);
}
