/*
 * Shows toast messages centered on screen, with every path going through showInCenter, which sets
 * the gravity before show. The public isShow flag switches off every overload except
 * showOnMainThread, which posts to the main looper so callers on worker threads can use it.
 */
package com.raltavik.baselib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 使用Toast 进行提示用户,
 */
public class T {
    private T() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }
    /**
     * Mutable and shared by all callers, so setting it false suppresses these toasts app-wide.
     */
    public static boolean isShow = true;
    public static void showShort(Context context, CharSequence message) {
        if (isShow && !TextUtils.isEmpty(message)) {
            showInCenter(Toast.makeText(context, message, Toast.LENGTH_SHORT));
        }
    }
    /**
     * The int overloads take a string resource id and skip the empty check, since an id has no
     * text to test.
     */
    public static void showShort(Context context, int message){
        if (isShow) {
            showInCenter(Toast.makeText(context, message, Toast.LENGTH_SHORT));
        }
    }

    public static void showLong(Context context, CharSequence message) {
        if (isShow && !TextUtils.isEmpty(message)) {
            showInCenter(Toast.makeText(context, message, Toast.LENGTH_LONG));
        }
    }
    public static void showLong(Context context, int message){
        if (isShow) {
            showInCenter(Toast.makeText(context, message, Toast.LENGTH_LONG));
        }
    }

    /**
     * Unlike showShort and showLong, the CharSequence variant here does not drop empty messages.
     */
    public static void show(Context context, CharSequence message, int duration){
        if (isShow) {
            showInCenter(Toast.makeText(context, message, duration));
        }
    }
    public static void show(Context context, int message, int duration) {
        if (isShow) {
            showInCenter(Toast.makeText(context, message, duration));
        }
    }
    private static void showInCenter(Toast toast) {
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 在子线程中调用Toast，
     */
    public static void showOnMainThread(final Context context, final String message) {
        // Posted to the main looper, which handles the toast's messages; no thread is left looping.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                // Empty messages are dropped here, but isShow is not consulted on this path.
                if (!TextUtils.isEmpty(message)) {
                    showInCenter(Toast.makeText(context, message, Toast.LENGTH_SHORT));
                }
            }
        });
    }
}
