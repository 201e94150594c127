/*
 * Declares the view contract for ProductManagerP: one ProductManagerBean success callback and one
 * error callback.
 */
package com.raltavik.hymi.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.model.ProductManagerBean;
import com.raltavik.hymi.present.ProductManagerP;

public interface ProductManagerV extends IView<ProductManagerP> {
    void onSuccess(ProductManagerBean item);

    void onError(String msg);
}
