package com.raltavik.hymi.utils;

import android.app.Activity;
import android.widget.TextView;

/**
 * Small view helpers.
 */
public class ViewUtils {

    /**
     * Puts drawable resources around the text at their own size; 0 leaves that side empty.
     */
    public static void setDrawable(Activity activity, TextView textView, int left, int top, int right, int bottom) {
        textView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }
}
