/* Stand-in for the Baidu bank-card quality SDK (com.baidu.ai.base.util.LogUtil), not served by any
 * registry: hands on to android.util.Log. */
package com.baidu.ai.base.util;

import android.util.Log;

public class LogUtil {
    public static void error(String msg) {
        Log.e("ai-base", msg);
    }
}
