/*
 * Stand-in for XXPermissions (com.hjq.permissions), not served by any registry: asks Android's runtime
 * permissions through the activity's result registry and answers an OnPermissionCallback.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class XXPermissions {

    private static final AtomicInteger KEYS = new AtomicInteger();

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();
    private OnPermissionInterceptor interceptor;

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions interceptor(OnPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public XXPermissions permission(String... names) {
        for (String name : names) {
            // Before Android 13 pictures are read with the storage permission.
            if (Permission.READ_MEDIA_IMAGES.equals(name) && Build.VERSION.SDK_INT < 33) {
                name = "android.permission.READ_EXTERNAL_STORAGE";
            }
            if (!permissions.contains(name)) {
                permissions.add(name);
            }
        }
        return this;
    }

    public void request(OnPermissionCallback callback) {
        OnPermissionInterceptor hooks = interceptor != null ? interceptor : new OnPermissionInterceptor() {
        };
        List<String> all = new ArrayList<>(permissions);
        if (missing(activity, all).isEmpty()) {
            callback.onGranted(all, true);
            hooks.finishPermissionRequest(activity, all, true, callback);
        } else {
            hooks.launchPermissionRequest(activity, all, callback);
        }
    }

    /** Opens the app's page in the system settings, where the user can grant permissions by hand. */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        // The permissions list is ignored here, and every call opens the app's details page,
        // whereas XXPermissions picks the page from the permissions, such as a special
        // permission's own settings screen.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static List<String> missing(Context context, List<String> names) {
        List<String> out = new ArrayList<>();
        for (String name : names) {
            if (ContextCompat.checkSelfPermission(context, name) != PackageManager.PERMISSION_GRANTED) {
                out.add(name);
            }
        }
        return out;
    }

    /** Shows Android's permission dialog and hands the answer to the callback, then to the interceptor. */
    static void askAndroid(Activity activity, List<String> all, OnPermissionInterceptor hooks, OnPermissionCallback callback) {
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        // Casting to ComponentActivity means this stub throws a ClassCastException for any other
        // Activity, whereas XXPermissions makes its request through a fragment it adds to the
        // activity and needs no such type.
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(
                "xxpermissions#" + KEYS.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> result) -> {
                    launcher[0].unregister();
                    List<String> denied = missing(activity, all);
                    List<String> granted = new ArrayList<>(all);
                    granted.removeAll(denied);
                    if (!granted.isEmpty()) {
                        callback.onGranted(granted, denied.isEmpty());
                    }
                    if (!denied.isEmpty()) {
                        boolean never = false;
                        for (String name : denied) {
                            never |= Build.VERSION.SDK_INT >= 23 && !activity.shouldShowRequestPermissionRationale(name);
                        }
                        callback.onDenied(denied, never);
                    }
                    hooks.finishPermissionRequest(activity, all, false, callback);
                });
        launcher[0].launch(missing(activity, all).toArray(new String[0]));
    }
}
