/* Stand-in for Umeng push (com.umeng.message.api), not in the served push 6.0.1 aar: enable/disable callback. */
package com.umeng.message.api;

public interface UPushSettingCallback {
    void onSuccess();

    void onFailure(String errCode, String errDesc);
}
