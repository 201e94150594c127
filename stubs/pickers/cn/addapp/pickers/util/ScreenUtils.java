/* Stand-in for android-pickers' ScreenUtils (cn.addapp.pickers), which no registry serves. */
package cn.addapp.pickers.util;

import android.content.Context;

public class ScreenUtils {
    /** The display width in pixels. */
    public static int widthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The display height in pixels. */
    public static int heightPixels(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
