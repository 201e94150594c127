/* Stand-in for XXPermissions (com.hjq.permissions), not served by any registry: hooks around a request. */
package com.hjq.permissions;

import android.app.Activity;

import java.util.List;

public interface OnPermissionInterceptor {

    /** Called when some permissions are still missing; the default asks Android for them. */
    default void launchPermissionRequest(Activity activity, List<String> allPermissions, OnPermissionCallback callback) {
        XXPermissions.askAndroid(activity, allPermissions, this, callback);
    }

    /** Called after the callback has the answer; skipRequest is true when nothing had to be asked. */
    default void finishPermissionRequest(Activity activity, List<String> allPermissions, boolean skipRequest, OnPermissionCallback callback) {
    }
}
