/* Stand-in for the Baidu face SDK's entry point (com.baidu.idl.face.platform.FaceSDKManager), not served
 * by any registry. The SDK's on-device face models are not available here: initialize() only marks the
 * SDK ready, and the capture screen (ui.FaceLivenessActivity) gives no picture before that. */
package com.baidu.idl.face.platform;

import android.content.Context;

public class FaceSDKManager {
    private static final FaceSDKManager INSTANCE = new FaceSDKManager();

    private volatile boolean initialized;

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }
}
