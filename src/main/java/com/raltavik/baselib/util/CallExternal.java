/*
 * Opens a URL in whatever app handles ACTION_VIEW for it, and shows a short message when none
 * does.
 */
package com.raltavik.baselib.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.raltavik.baselib.T;

/**
 * 调用外部app
 */
public class CallExternal {

    /**
     * 用外部浏览器(或能处理该链接的app)打开url
     */
    public static void callExWebClient(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Needed because context may be an application context, which cannot start an activity
        // without a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            T.showShort(context, "未找到可以打开该链接的应用");
        }
    }
}
