/*
 * Declares a deprecated view contract for ProfitFP: a SearchDateBean list of record dates and an
 * error message.
 */
package com.raltavik.hymi.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.model.SearchDateBean;
import com.raltavik.hymi.present.ProfitFP;

import java.util.List;

@Deprecated
public interface ProfitFV extends IView<ProfitFP> {
    void onRecordDateSuccess(List<SearchDateBean> item);

    void onError(String msg);
}
