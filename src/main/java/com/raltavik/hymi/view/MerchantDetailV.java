/*
 * Declares the view contract for MerchantDetailP: a MerchantBean result, an error message and a
 * SearchDateBean list.
 */
package com.raltavik.hymi.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.model.MerchantBean;
import com.raltavik.hymi.model.SearchDateBean;
import com.raltavik.hymi.present.MerchantDetailP;

import java.util.List;

public interface MerchantDetailV extends IView<MerchantDetailP> {
    void onSuccess(MerchantBean item);

    void onError(String msg);

    /**
     * Date entries use a separate callback from the merchant result.
     */
    void onDateSuccess(List<SearchDateBean> dates);
}
