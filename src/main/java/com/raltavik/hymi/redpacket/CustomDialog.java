package com.raltavik.hymi.redpacket;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

/**
 * A dialog that shows the given view, centred, in the given theme.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(@NonNull Context context, View layout, int style) {
        super(context, style);
        setContentView(layout);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
    }
}
