/*
 * Declares the view contract for OrderTP: order detail, image upload, service-order and
 * confirmation results, plus errors.
 */
package com.raltavik.hymi.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.model.OrderDetailBean;
import com.raltavik.hymi.present.OrderTP;

public interface OrderTV extends IView<OrderTP> {
    void onOrderDetailSuccess(OrderDetailBean item);

    void onUploadImageSuccess(String filePath, String tag);

    /**
     * Service-order and confirmation results both identify the order only by an id string.
     */
    void onServiceOrderSuccess(String id);

    void onOrderConfirmSuccess(String id);

    void onError(String msg);

}
