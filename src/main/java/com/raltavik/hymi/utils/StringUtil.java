package com.raltavik.hymi.utils;

import com.raltavik.hymi.BuildConfig;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Request signing, md5, and the money, phone and text helpers. Money is kept in fen (int/long)
 * and shown in yuan.
 */
public class StringUtil {

    /**
     * 32 lowercase hex characters of the MD5 of the UTF-8 bytes.
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Signs with the app token AppConstant.Token.
     */
    public static String getSignToken(Map map) {
        return getSignToken(map, AppConstant.Token);
    }

    /**
     * Puts TimeStamp (seconds), DeviceType and Version into map, then returns the md5 of every
     * "key=value" pair except Sign/sign and null values, keys in ascending order, joined by "&",
     * followed by "&key=" + token. The caller puts the result under "Sign" afterwards.
     */
    @SuppressWarnings("unchecked")
    public static String getSignToken(Map map, String token) {
        map.put("TimeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        map.put("DeviceType", "android");
        map.put("Version", String.valueOf(BuildConfig.VERSION_CODE));
        List<String> keys = new ArrayList<>();
        for (Object key : map.keySet()) {
            String k = String.valueOf(key);
            if (!"Sign".equals(k) && !"sign".equals(k) && map.get(key) != null) {
                keys.add(k);
            }
        }
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String k : keys) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(k).append("=").append(String.valueOf(map.get(k)));
        }
        sb.append("&key=").append(token);
        return md5(sb.toString());
    }

    /**
     * Fen to yuan with two decimals, e.g. 12345 gives "123.45" and 5 gives "0.05".
     */
    public static String fen2Yuan(long fen) {
        return BigDecimal.valueOf(fen, 2).toPlainString();
    }

    /**
     * Fen to yuan without trailing zeros, e.g. 1200 gives "12" and 1250 gives "12.5".
     */
    public static String fen2YuanShort(int fen) {
        return BigDecimal.valueOf(fen, 2).stripTrailingZeros().toPlainString();
    }

    /**
     * Yuan text to fen, rounded half up; amounts above Integer.MAX_VALUE fen give
     * Integer.MAX_VALUE so that they fail any upper limit. Throws NumberFormatException on
     * non-numeric text.
     */
    public static int yuan2fen(String yuan) {
        BigDecimal fen = new BigDecimal(yuan.trim()).movePointRight(2).setScale(0, RoundingMode.HALF_UP);
        return fen.min(BigDecimal.valueOf(Integer.MAX_VALUE)).intValue();
    }

    /**
     * Two decimals, rounded half up, e.g. 3.14159 gives "3.14".
     */
    public static String format2Decimal(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Drops trailing zeros after a point, and the point itself when nothing is left after it:
     * "12.50" gives "12.5", "12.00" gives "12", "100" stays "100".
     */
    public static String subZeroAndDot(String s) {
        if (s != null && s.indexOf(".") > 0) {
            s = s.replaceAll("0+$", "").replaceAll("\\.$", "");
        }
        return s;
    }

    /**
     * A money amount: digits with at most two decimals. "12.", ".5" and "1.234" are refused.
     */
    public static boolean isDoubleNumber(String s) {
        return s != null && s.matches("\\d+(\\.\\d{1,2})?");
    }

    /**
     * Display form of the amount typed on the money keyboard: empty gives "0.00", leading zeros
     * of the integer part are dropped ("012" gives "12", "00." gives "0."), the rest is kept as
     * typed, so the result always parses with Double.parseDouble.
     */
    public static String setMoney(String input) {
        if (input == null || input.isEmpty()) {
            return "0.00";
        }
        while (input.length() > 1 && input.charAt(0) == '0' && input.charAt(1) != '.') {
            input = input.substring(1);
        }
        return input;
    }

    /**
     * How many times find occurs in src, without overlaps.
     */
    public static int appearNumber(String src, String find) {
        int count = 0;
        int index = src.indexOf(find);
        while (index != -1 && !find.isEmpty()) {
            count++;
            index = src.indexOf(find, index + find.length());
        }
        return count;
    }

    /**
     * Only the digits 0-9, at least one.
     */
    public static boolean isNumber(String s) {
        return s != null && s.matches("\\d+");
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * A mainland mobile number: 11 digits starting with 1 and then 3 to 9.
     */
    public static boolean isMobileNO(String s) {
        return s != null && s.matches("1[3-9]\\d{9}");
    }

    /**
     * Masks the middle: texts longer than 7 keep the first 3 and last 4 characters
     * ("13800138000" gives "138****8000"), shorter ones keep the first and last character.
     */
    public static String hideMiddleString(String s) {
        if (s == null) {
            return "";
        }
        if (s.length() < 3) {
            return s;
        }
        int head = s.length() > 7 ? 3 : 1;
        int tail = s.length() > 7 ? 4 : 1;
        return s.substring(0, head) + stars(s.length() - head - tail) + s.substring(s.length() - tail);
    }

    /**
     * Keeps the first character of a name and masks the rest, e.g. "张三" gives "张*".
     */
    public static String hideName(String name) {
        if (name == null || name.length() < 2) {
            return name;
        }
        return name.substring(0, 1) + stars(name.length() - 1);
    }

    /**
     * Card number with only its last four digits shown, e.g. "**** **** **** 1234".
     */
    public static String getBankCardNoShort(String cardNo) {
        if (cardNo == null || cardNo.length() <= 4) {
            return cardNo == null ? "" : cardNo;
        }
        return "**** **** **** " + cardNo.substring(cardNo.length() - 4);
    }

    /**
     * Groups the text in fours separated by spaces, e.g. "6222020200001234" gives
     * "6222 0202 0000 1234".
     */
    public static String String2four(String s) {
        if (s == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(s.charAt(i));
        }
        return sb.toString();
    }

    private static String stars(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append('*');
        }
        return sb.toString();
    }
}
