package com.raltavik.hymi.utils;

import android.app.Activity;

import com.kongzue.dialogx.dialogs.WaitDialog;

/**
 * A loading dialog on an activity, opened and closed by the caller.
 */
public class DialogUtil {

    public static void createLoadingDialog(Activity activity, boolean cancelable) {
        WaitDialog.show(activity, "加载中...").setCancelable(cancelable);
    }

    /**
     * May be called from any thread (Glide listeners run on a background one).
     */
    public static void closeLoadingDialog(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WaitDialog.dismiss(activity);
            }
        });
    }
}
