/*
 * Static validators for phone, password, password confirmation and verification code input. Each
 * returns false on the first rule that fails and, when context is non-null, shows a short centered
 * toast through T, so passing a null context validates silently.
 */
package com.raltavik.baselib;

import android.content.Context;
import android.text.TextUtils;

public class CheckIegal {

    public static boolean checkPhone(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) {
            if (context != null)
                T.showShort(context, "手机号为空");
            return false;
        }
        // Only emptiness and a length of exactly 11 chars are checked, so a 10-char input like
        // "1380013800" fails while any 11 characters pass.
        if (11 != phone.length()) { // 要求输入11位
            if (context != null)
                T.showShort(context, "请填写正确的手机号");
            return false;
        }
        return true;
    }


    public static boolean checkPwdNull(Context context, String pwd) {
        if (TextUtils.isEmpty(pwd)) {
            if (context != null)
                T.showShort(context, "密码为空");
            return false;
        }

        return true;
    }


    public static boolean checkPwd(Context context, String pwd) {
        if (TextUtils.isEmpty(pwd)) {
            if (context != null)
                T.showShort(context, "密码为空");
            return false;
        }
        // Length is counted in chars with no upper bound, so "12345" fails and "123456" passes.
        if (6 > pwd.length()) {
            if (context != null)
                T.showShort(context, "密码长度小于6位");
            return false;
        }

        return true;
    }


    public static boolean checkPwdSame(Context context, String pwd1, String pwd2) {
        if (!checkPwd(context, pwd1)) {
            return false;
        }
        // pwd1 is non-empty here because checkPwd passed, so equals cannot throw; a null or
        // differing pwd2 returns false.
        if (!pwd1.equals(pwd2)) {
            if (context != null)
                T.showShort(context, "两次输入密码不一致");
            return false;
        }

        return true;
    }

    public static boolean checkVerificationCode(Context context, String code) {
        if (TextUtils.isEmpty(code)) {
            if (context != null)
                T.showShort(context, "验证码为空");
            return false;
        }
        return true;

    }

}
