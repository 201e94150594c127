/* Stand-in for XDroidMvp (cn.droidlover.xdroidmvp), not served by any registry: logging to android.util.Log. */
package cn.droidlover.xdroidmvp.log;

import android.util.Log;

public class XLog {

    private static final String TAG = "XLog";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    /** msg is a String.format pattern when args are given. */
    public static void d(String tag, String msg, Object... args) {
        Log.d(tag, args.length == 0 ? String.valueOf(msg) : String.format(msg, args));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }
}
