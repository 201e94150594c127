/* Stand-in for the hbw020 dialog library's ScreenUtil (com.hbw020.androidcustomizedialogandpopupwindow),
   which no registry serves. */
package com.hbw020.androidcustomizedialogandpopupwindow.manager;

import android.content.Context;

public class ScreenUtil {
    /** The screen width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
