/*
 * Declares the view contract for AllocationRecordP, which delivers a ReceiveRecordBean, an error
 * message, and a separate list of SearchDateBean entries.
 */
package com.raltavik.hymi.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.model.ReceiveRecordBean;
import com.raltavik.hymi.model.SearchDateBean;
import com.raltavik.hymi.present.AllocationRecordP;

import java.util.List;

public interface AllocationRecordV extends IView<AllocationRecordP> {
    void onSuccess(ReceiveRecordBean item);

    void onError(String msg);

    /**
     * Date entries have their own callback name, so they never resolve to onSuccess.
     */
    void onDateSuccess(List<SearchDateBean> date);
}
