/* Stand-in for Umeng push (com.umeng.message.api), not in the served push 6.0.1 aar: register callback. */
package com.umeng.message.api;

public interface UPushRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
