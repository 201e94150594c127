/*
 * Masks phone numbers and names for display, and checks email syntax against the platform's
 * address pattern.
 */
package com.raltavik.baselib.util;

import android.text.TextUtils;
import android.util.Patterns;

/**
 * 数据显示与格式校验
 */
public class DataUtils {

    /**
     * 手机号中间4位显示为*，如 138****8000；少于7位的原样返回，null返回""
     */
    public static String hideMobilePhone4(String phone) {
        if (phone == null) {
            return "";
        }
        if (phone.length() < 7) {
            return phone;
        }
        // Keeps the first 3 characters and everything from index 7 on, so 13800138000 becomes
        // 138****8000 and a 7-digit 1234567 becomes 123****.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * 只显示姓，其余每个字显示为*，如 张**；null返回""
     */
    public static String hideName(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        StringBuilder sb = new StringBuilder(name.substring(0, 1));
        for (int i = 1; i < name.length(); i++) {
            sb.append('*');
        }
        return sb.toString();
    }

    //是否为邮箱地址
    public static boolean isEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
