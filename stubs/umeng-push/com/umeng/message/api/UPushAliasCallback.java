/* Stand-in for Umeng push (com.umeng.message.api), not in the served push 6.0.1 aar: alias callback. */
package com.umeng.message.api;

public interface UPushAliasCallback {
    void onMessage(boolean isSuccess, String message);
}
