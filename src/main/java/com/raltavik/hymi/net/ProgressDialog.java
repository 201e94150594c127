/*
 * Keeps the last WaitDialog in one static field, so cancel dismisses whichever dialog was shown
 * most recently.
 */
package com.raltavik.hymi.net;

import android.content.Context;

import com.kongzue.dialogx.dialogs.WaitDialog;

public class ProgressDialog {
    private static WaitDialog waitDialog;

    public static void show(Context cxt, boolean cancelabe, String msg) {
        waitDialog = WaitDialog.show(msg + "").setCancelable(cancelabe);
    }

    public static void cancel() {
        // If show was never called, the field is null, and the resulting exception is caught and
        // printed.
        try {
            waitDialog.doDismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
