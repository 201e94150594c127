/*
 * Declares the callbacks a web page host reports to a listener: the title, the end of loading,
 * geolocation prompts, full-screen changes and downloads. Permission requests have an empty
 * default, so implementers may skip them.
 */
package com.raltavik.baselib.widget.html;

import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;

public interface WebUtilsListener {

    //网页标题
    void onReceivedTitle(String title);

    //网页结束加载
    void onPageFinished();

    //获取地理定位权限
    void onGeolocationPermissionsRequest(String origin, GeolocationPermissions.Callback callback);

    //全屏回调
    void onFullScreenCall(boolean fullScreen);

    //下载回调
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);

    //权限请求
    default void onPermissionRequest(PermissionRequest request){

    }
}
