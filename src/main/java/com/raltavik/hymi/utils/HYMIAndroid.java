/*
 * Methods a WebView page can call from JavaScript to close the hosting activity or open another H5
 * page; JSInterfaceTag holds a name string for the bridge.
 */
package com.raltavik.hymi.utils;

import android.webkit.JavascriptInterface;

import androidx.fragment.app.FragmentActivity;

public class HYMIAndroid {

    public static String JSInterfaceTag ="HYMIAndroid";
    private FragmentActivity mContext;

    public HYMIAndroid(FragmentActivity context) {
        mContext = context;
    }

    @JavascriptInterface
    public void onFinishCall() {
        mContext.finish();
    }

    @JavascriptInterface
    public void newIframePage(String content) {
        AppTools.startH5Activity(mContext, content,"", true);
    }

}
