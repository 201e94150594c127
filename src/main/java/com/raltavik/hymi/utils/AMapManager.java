/*
 * Wraps one AMap location client for a single low-power position fix. initLocation builds the
 * client, attaches the caller's listener, configures a one-shot option and starts locating.
 * onDestroy stops and releases that client. The two methods share the client and option fields, so
 * each initLocation call should be paired with a later onDestroy on the same instance.
 */
package com.raltavik.hymi.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public  class AMapManager {
    /**
     * The client is built from this context's application context rather than from the context
     * itself.
     */
    private Context context;
    public AMapManager(Context context){
        this.context=context;
    }
    /**
     * Holds the one-shot settings: Battery_Saving mode, a single fix that is the most accurate of
     * the last few seconds, and a 20000 HTTP timeout. It is applied to the client at the end of
     * initLocation.
     */
    private AMapLocationClientOption mLocationOption = null;
    /**
     * Null until initLocation runs and again after onDestroy; the null check in onDestroy lets it
     * be called even if init never ran.
     */
    private AMapLocationClient mLocationClient = null;

    /**
     * 初始化定位
     */
    public void initLocation(AMapLocationListener mLocationListener) {
        // Any exception is printed and reported to the listener as a failed location, and
        // mLocationClient may be left created but never started.
        try {
            //初始化client
            mLocationClient = new AMapLocationClient(context.getApplicationContext());
            //设置定位回调监听
            mLocationClient.setLocationListener(mLocationListener);
            AMapLocationClientOption option = new AMapLocationClientOption();
            mLocationOption = new AMapLocationClientOption();
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            if (null != mLocationClient) {
                mLocationClient.setLocationOption(option);
                //设置场景模式后最好调用一次stop，再调用start以保证场景模式生效
                mLocationOption.setOnceLocation(true);
                // 可选，设置是否单次定位。默认是false
                //获取最近3s内精度最高的一次定位结果：
                //设置setOnceLocationLatest(boolean b)接口为true，启动定位时SDK会返回最近3s内精度最高的一次定位结果。如果设置其为true，setOnceLocation(boolean b)接口也会被设置为true，反之不会，默认为false。
                mLocationOption.setOnceLocationLatest(true);
                mLocationOption.setHttpTimeOut(20000);
                mLocationClient.stopLocation();

                mLocationClient.startLocation();
            }
            //给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            //启动定位
            mLocationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
            if (mLocationListener != null) {
                AMapLocation failure = new AMapLocation("");
                failure.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_INIT);
                // String.valueOf turns a null exception message into the text "null" instead of
                // passing null on.
                failure.setErrorInfo(String.valueOf(e.getMessage()));
                // On this path the listener gets a callback carrying the init-failure code instead
                // of waiting for a fix that will not arrive.
                mLocationListener.onLocationChanged(failure);
            }
        }
    }

    public void onDestroy() {
        if (null != mLocationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        // Clearing the field makes a second onDestroy do nothing and lets a later initLocation
        // build a fresh client.
        mLocationClient = null;
    }
}
