/*
 * Stores and reads values in one private preferences file, choosing the typed getter or setter
 * from the runtime type of the value or of the default.
 */
package com.raltavik.baselib.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences存取，值的类型由传入的值(或默认值)决定：Integer、Boolean，其余按String保存
 */
public class SPUtils {

    //保存的文件名
    private static final String FILE_NAME = "share_data";

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else {
            // Other types, such as Long or Float, are stored as their toString text and read back
            // as String.
            editor.putString(key, object == null ? null : object.toString());
        }
        // apply() updates the in-memory copy at once, so a get right after sees the new value.
        editor.apply();
    }

    /**
     * 读取key对应的值，不存在时返回defaultObject
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = sp(context);
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        }
        // A key must be read with a default of the type it was stored with; reading an int key
        // with a String default makes SharedPreferences throw ClassCastException.
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
