/*
 * Declares the view contract for GasP, with one callback that takes an AMapLocation from the AMap
 * location SDK and an isForceRequest flag.
 */
package com.raltavik.hymi.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.amap.api.location.AMapLocation;
import com.raltavik.hymi.present.GasP;

public interface GasV extends IView<GasP> {
    void onLocationChanged(AMapLocation aMapLocation, boolean isForceRequest);
}
