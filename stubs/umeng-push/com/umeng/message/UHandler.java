/* Stand-in for Umeng push (com.umeng.message.UHandler), not served with the api the app uses:
 * handles a message, here the tap on a push notification. */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public interface UHandler {
    void handleMessage(Context context, UMessage message);
}
