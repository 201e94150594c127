/*
 * Validates a Chinese resident ID number through a fixed order of checks and records the reason
 * for the first failure. The constructor normalises the input. isCorrect then checks length,
 * characters, birth date and area code, and for 18 digits the weighted check code. Each failure
 * goes through fail, so getErrMsg matches the returned code.
 */
package com.raltavik.baselib.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 居民身份证号码校验(15位或18位，GB 11643)
 */
public class IdCardUtils {

    //省级行政区代码
    private static final List<String> AREAS = Arrays.asList(
            "11", "12", "13", "14", "15", "21", "22", "23", "31", "32", "33", "34", "35", "36", "37",
            "41", "42", "43", "44", "45", "46", "50", "51", "52", "53", "54", "61", "62", "63", "64",
            "65", "71", "81", "82", "91");
    //前17位的加权因子
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    //加权和除以11的余数对应的校验码
    private static final String CHECK_CODES = "10X98765432";

    private final String idCard;
    private String errMsg = "";

    public IdCardUtils(String idCard) {
        // A lower-case x as the check code is accepted.
        this.idCard = idCard == null ? "" : idCard.trim().toUpperCase(Locale.ROOT);
    }

    /**
     * 校验号码，0为正确；1长度、2字符、3出生日期、4地区码、5校验码错误，原因见getErrMsg()
     */
    public int isCorrect() {
        int length = idCard.length();
        if (length != 15 && length != 18) {
            return fail(1, "身份证号码长度应为15位或18位");
        }
        // The format check comes first, so the substrings and digit arithmetic below only ever see
        // digits.
        if (!idCard.matches(length == 15 ? "\\d{15}" : "\\d{17}[\\dX]")) {
            return fail(2, "身份证15位号码应全为数字，18位号码除最后一位外应为数字");
        }
        // A 15-digit number carries a two-digit year of the 1900s.
        String birth = length == 15 ? "19" + idCard.substring(6, 12) : idCard.substring(6, 14);
        if (!isBirthday(birth)) {
            return fail(3, "身份证号码中的出生日期无效");
        }
        if (!AREAS.contains(idCard.substring(0, 2))) {
            return fail(4, "身份证号码的地区编码错误");
        }
        // checkCode example: seventeen 1s give a sum equal to the weights' total, 100; 100 % 11 is
        // 1, and CHECK_CODES.charAt(1) is '0'.
        if (length == 18 && checkCode(idCard) != idCard.charAt(17)) {
            return fail(5, "身份证号码的校验码错误");
        }
        // Clears a message left by an earlier failed call on the same object.
        errMsg = "";
        return 0;
    }

    //上次校验失败的原因，正确时为""
    public String getErrMsg() {
        return errMsg;
    }

    private int fail(int code, String msg) {
        errMsg = msg;
        return code;
    }

    /**
     * A real calendar date (yyyyMMdd) from 1900 up to today.
     */
    private static boolean isBirthday(String birth) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        // Non-lenient parsing rejects dates such as 19990230 instead of rolling them over into
        // March.
        format.setLenient(false);
        Date date;
        try {
            date = format.parse(birth);
        } catch (ParseException e) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The year bound rejects 18-digit numbers with a birth year before 1900; the second test
        // rejects dates after the current moment.
        return calendar.get(Calendar.YEAR) >= 1900 && !date.after(new Date());
    }

    private static char checkCode(String id) {
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CODES.charAt(sum % 11);
    }
}
