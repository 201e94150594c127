/*
 * Queries and adjusts the display notch on devices whose system ships particular vendor classes,
 * and reaches those classes only through reflection so the code still loads and runs where they
 * are absent. hasNotch and getNotchSize call methods on a vendor utility class loaded through the
 * context's class loader. The two window methods wrap the window's current LayoutParams in a
 * vendor wrapper and add or clear FLAG_NOTCH_SUPPORT on it. Every reflective failure is caught and
 * logged, so callers get false, {0, 0} or an unchanged window instead of an exception;
 * getIsNotchSwitchOpen reads a secure system setting directly.
 */
package com.raltavik.hymi.notchadapter;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 华为刘海屏工具类，提供以下功能
 * 1.判断是否刘海屏
 * 2.获取刘海尺寸：长|宽
 * 3.设置应用窗口在华为刘海屏手机使用刘海区
 * 4.设置应用窗口在华为刘海屏手机不使用刘海区
 * 5.获取刘海屏手机是否隐藏了刘海区域
 */

public class HwNotchUtils
{

    /**
     * 判断是否是刘海屏
     * @return true:刘海屏
     *
     */
    public static boolean hasNotch(Context context) {
        // Stays false unless the reflective call completes, so any failure reads as "no notch".
        boolean ret = false;
        try
        {
            ClassLoader cl = context.getClassLoader();
            // Loaded by name, so on devices without this class the failure is a
            // ClassNotFoundException thrown here rather than a failure when this class itself
            // loads.
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // The result is unboxed from Boolean; a null return would throw a
            // NullPointerException, which the generic Exception handler catches, leaving ret
            // false.
            ret = (Boolean) get.invoke(HwNotchSizeUtil);
        }
        catch (ClassNotFoundException e) {
            Log.e("test", "hasNotchInScreen ClassNotFoundException");
        }
        catch (NoSuchMethodException e) {
            Log.e("test", "hasNotchInScreen NoSuchMethodException");
        }
        catch (Exception e) {
            Log.e("test", "hasNotchInScreen Exception");
        }
        catch (Throwable e) {
        }
        return ret;
    }

    /**
     * 华为刘海屏全屏显示FLAG
     */
    public static final int FLAG_NOTCH_SUPPORT =
            0x00010000;
    /**
     * 设置应用窗口在华为刘海屏手机使用刘海区
     * @param window 应用页面window对象
     */
    public static void setFullScreenWindowLayoutInDisplayCutout(Window window)   {
        // A null window is ignored silently rather than throwing.
        if (window == null) {
            return;
        }
        // getAttributes returns the window's own LayoutParams object, and the vendor wrapper below
        // is built around that object.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        try {
            Class layoutParamsExCls = Class
                    .forName("com.huawei.android.view.LayoutParamsEx");
            // Needs a constructor taking exactly WindowManager.LayoutParams; if none exists,
            // NoSuchMethodException is logged and the window is left as it was.
            Constructor con = layoutParamsExCls.getConstructor(android.view.WindowManager.LayoutParams.class);
            Object layoutParamsExObj = con.newInstance(layoutParams);
            Method method = layoutParamsExCls.getMethod("addHwFlags", int.class);
            // Adds FLAG_NOTCH_SUPPORT through the wrapper;
            // setNotFullScreenWindowLayoutInDisplayCutout clears the same flag value, so the two
            // calls undo each other.
            method.invoke(layoutParamsExObj, FLAG_NOTCH_SUPPORT);
        }
        catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
            Log.e("test", "hw add notch screen flag api error");
        }
        catch (Exception e) {
            Log.e("test", "other Exception");
        }
    }

    /**
     * 设置应用窗口在华为刘海屏手机不使用刘海区
     * @param window 应用页面window对象
     */
    public static void setNotFullScreenWindowLayoutInDisplayCutout(Window window) {
        if (window == null) {
            return;
        }

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        try {
            Class layoutParamsExCls = Class
                    .forName("com.huawei.android.view.LayoutParamsEx");
            Constructor con = layoutParamsExCls.getConstructor(android.view.WindowManager.LayoutParams.class);
            Object layoutParamsExObj = con.newInstance(layoutParams);

            // Same wrapping as in the method above, but clearHwFlags is called with the same flag
            // value.
            Method method = layoutParamsExCls.getMethod("clearHwFlags", int.class);
            method.invoke(layoutParamsExObj, FLAG_NOTCH_SUPPORT);

        }
        catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
            Log.e("test", "hw clear notch screen flag api error");
        }
        catch (Exception e) {
            Log.e("test", "other Exception");
        }
    }

    /**
     * 获取刘海尺寸：长|宽
     * 获取失败时返回 int[]{0, 0}
     */
    public static int[] getNotchSize(Context context)   {
        // This default is what callers get when any step throws, since ret is reassigned only
        // after invoke succeeds.
        int[] ret = new int[]{0, 0};
        try	{
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            // The returned array replaces the default as is, with no check of its length.
            ret = (int[]) get.invoke(HwNotchSizeUtil);
        }
        catch (ClassNotFoundException e) {
            Log.e("test", "getNotchSize ClassNotFoundException");
        }
        catch (NoSuchMethodException e) {
            Log.e("test", "getNotchSize NoSuchMethodException");
        }
        catch (Exception e) {
            Log.e("test", "getNotchSize Exception");
        }
        catch (Throwable e)	{
        }
        return ret;
    }

    /**
     * 是否隐藏了刘海区域的系统设置项
     */
    public static final String DISPLAY_NOTCH_STATUS = "display_notch_status";
    /**
     * 获取华为刘海屏手机是否隐藏了刘海区域
     * @param context 上下文
     * @return 未设置时为0
     */
    public static int getIsNotchSwitchOpen(Context context) {
        // Returns the supplied default 0 when the setting has never been written.
        return Settings.Secure.getInt(context.getContentResolver(), DISPLAY_NOTCH_STATUS, 0);
    }

}
