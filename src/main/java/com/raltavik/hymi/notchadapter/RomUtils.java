package com.raltavik.hymi.notchadapter;

import android.os.Build;

/**
 * Tells the phone maker, to pick the matching notch helper.
 */
public class RomUtils {

    /**
     * Huawei and its Honor brand.
     */
    public static boolean isHuawei() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isXiaomi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
