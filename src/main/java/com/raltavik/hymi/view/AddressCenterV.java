/*
 * Declares the view contract for AddressCenterP: one callback for a loaded list of AddressBean
 * items and one for an error message.
 */
package com.raltavik.hymi.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.model.AddressBean;
import com.raltavik.hymi.present.AddressCenterP;

import java.util.List;

public interface AddressCenterV extends IView<AddressCenterP> {
    void onSuccess(List<AddressBean> addressList);

    void onError(String msg);
}
