/* Stand-in for Umeng push (com.umeng.message.PushAgent); the served push 6.0.1 aar lacks the
 * com.umeng.message.api callbacks the app uses. No push server is reached: register() makes a device
 * token for this install (kept in SharedPreferences, so it stays the same) and reports it; aliases,
 * the on/off switch and the notification click handler are kept here. Alias and switch calls fail
 * before registration, as they would without a device token. Callbacks run on the main thread. */
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.umeng.message.api.UPushAliasCallback;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.api.UPushSettingCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PushAgent {
    /** Umeng common 9.x (UMConfigure.init) looks for a field of this name to tell push 6.2.0 or later
     * from an older push SDK; without it, it shows a warning toast from a thread that never ends. */
    private static final boolean isZyb = true;
    private static PushAgent instance;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    /** alias type -> alias */
    private final Map<String, String> aliases = new HashMap<>();
    private String deviceToken;
    private boolean enabled;
    private UHandler notificationClickHandler;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void register(final UPushRegisterCallback callback) {
        SharedPreferences sp = context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
        String token = sp.getString("device_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("device_token", token).apply();
        }
        deviceToken = token;
        enabled = true;
        final String t = token;
        main.post(() -> callback.onSuccess(t));
    }

    public String getRegistrationId() {
        return deviceToken;
    }

    public void setNotificationClickHandler(UHandler handler) {
        notificationClickHandler = handler;
    }

    public UHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }

    public void setAlias(String alias, String type, final UPushAliasCallback callback) {
        String error = deviceToken == null ? "not registered"
                : TextUtils.isEmpty(alias) || TextUtils.isEmpty(type) ? "alias or type is empty" : null;
        if (error == null) {
            aliases.put(type, alias);
        }
        answer(callback, error);
    }

    public void deleteAlias(String alias, String type, final UPushAliasCallback callback) {
        String error = deviceToken == null ? "not registered"
                : alias == null || !alias.equals(aliases.get(type)) ? "alias not set" : null;
        if (error == null) {
            aliases.remove(type);
        }
        answer(callback, error);
    }

    public void enable(UPushSettingCallback callback) {
        setEnabled(true, callback);
    }

    public void disable(UPushSettingCallback callback) {
        setEnabled(false, callback);
    }

    private void setEnabled(boolean on, final UPushSettingCallback callback) {
        if (deviceToken == null) {
            main.post(() -> callback.onFailure("-1", "not registered"));
            return;
        }
        enabled = on;
        main.post(callback::onSuccess);
    }

    private void answer(final UPushAliasCallback callback, final String error) {
        main.post(() -> callback.onMessage(error == null, error == null ? "" : error));
    }
}
