package com.raltavik.hymi.notchadapter;

import android.content.Context;
import android.util.Log;
import android.view.Window;

import java.lang.reflect.Method;

/**
 * 小米刘海屏工具类 (MIUI before Android P): same calls as HwNotchUtils.
 * 1.判断是否刘海屏
 * 2.设置应用窗口使用刘海区
 */
public class XiaomiNotchUtils {

    /**
     * MIUI window flags: use the notch area in portrait and in landscape.
     */
    public static final int FLAG_NOTCH_SUPPORT = 0x00000100 | 0x00000200 | 0x00000400;

    /**
     * 判断是否是刘海屏: MIUI sets the system property ro.miui.notch to 1.
     */
    public static boolean hasNotch(Context context) {
        try {
            Class<?> cls = context.getClassLoader().loadClass("android.os.SystemProperties");
            Method getInt = cls.getMethod("getInt", String.class, int.class);
            return (Integer) getInt.invoke(null, "ro.miui.notch", 0) == 1;
        } catch (Throwable e) {
            Log.e("test", "hasNotch Exception");
            return false;
        }
    }

    /**
     * 设置应用窗口在小米刘海屏手机使用刘海区; a null window or a non-MIUI window is left as it is.
     */
    public static void setFullScreenWindowLayoutInDisplayCutout(Window window) {
        if (window == null) {
            return;
        }
        try {
            Method addExtraFlags = Window.class.getMethod("addExtraFlags", int.class);
            addExtraFlags.invoke(window, FLAG_NOTCH_SUPPORT);
        } catch (Exception e) {
            Log.e("test", "xiaomi add notch screen flag api error");
        }
    }
}
