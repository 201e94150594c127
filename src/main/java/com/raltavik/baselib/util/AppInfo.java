/*
 * Reads the device model, this app's version, and which apps from a fixed list of map apps are
 * installed, all through Build and PackageManager. Lookups that throw NameNotFoundException fall
 * back to 0, an empty string or "not installed".
 */
package com.raltavik.baselib.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * app及手机信息
 */
public class AppInfo {

    //地图名称与包名，顺序即弹窗中的顺序
    private static final String[][] MAPS = {
            {"高德地图", "com.autonavi.minimap"},
            {"百度地图", "com.baidu.BaiduMap"},
            {"腾讯地图", "com.tencent.map"},
            {"谷歌地图", "com.google.android.apps.maps"},
    };

    //手机型号
    public static String getPhoneModel() {
        return Build.MODEL;
    }

    //当前版本号，取不到时为0
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    //当前版本名，取不到时为""
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * 手机上已安装的地图app名称
     */
    public static List<String> getMapAppList(Context context) {
        List<String> list = new ArrayList<>();
        // Names are added in MAPS order, so the result keeps that order and is empty when none is
        // installed.
        for (String[] map : MAPS) {
            if (isInstalled(context, map[1])) {
                list.add(map[0]);
            }
        }
        return list;
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // Flags 0 asks for no extra data; only whether the lookup throws matters here.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Looks up this app by its own package name; a failure is still mapped to null, which
            // the getters above turn into their defaults.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
