package com.raltavik.hymi.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.raltavik.hymi.BuildConfig;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

/** The request signature of the server contract and the money rules of the amount screens. */
public class StringUtilTest {

    @Test
    public void md5IsLowercaseHexOfUtf8() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", StringUtil.md5("abc"));
        assertEquals("a7bac2239fcdcb3a067903d8077c4a07", StringUtil.md5("中文"));
    }

    @Test
    public void signAddsTimeStampDeviceTypeAndVersion() {
        Map<String, Object> map = new HashMap<>();
        long before = System.currentTimeMillis() / 1000;
        StringUtil.getSignToken(map, "t");
        long stamp = Long.parseLong((String) map.get("TimeStamp"));
        assertTrue(stamp >= before && stamp <= System.currentTimeMillis() / 1000);
        assertEquals("android", map.get("DeviceType"));
        assertEquals(String.valueOf(BuildConfig.VERSION_CODE), map.get("Version"));
    }

    @Test
    public void signIsMd5OfSortedPairsWithoutSignAndNullsPlusToken() {
        Map<String, Object> map = new HashMap<>();
        map.put("b", 2);
        map.put("a", "x y");
        map.put("Sign", "old");
        map.put("sign", "old");
        map.put("n", null);
        String sign = StringUtil.getSignToken(map, "tok");
        String expected = "DeviceType=android&TimeStamp=" + map.get("TimeStamp") + "&Version="
                + BuildConfig.VERSION_CODE + "&a=x y&b=2&key=tok";
        assertEquals(StringUtil.md5(expected), sign);
    }

    @Test
    public void signWithoutTokenUsesAppToken() {
        Map<String, String> map = new HashMap<>();
        map.put("Phone", "13800138000");
        String sign = StringUtil.getSignToken(map);
        assertEquals(StringUtil.md5("DeviceType=android&Phone=13800138000&TimeStamp=" + map.get("TimeStamp")
                + "&Version=" + BuildConfig.VERSION_CODE + "&key=" + AppConstant.Token), sign);
    }

    @Test
    public void fenShowsAsYuanWithTwoDecimals() {
        assertEquals("123.45", StringUtil.fen2Yuan(12345));
        assertEquals("0.05", StringUtil.fen2Yuan(5L));
        assertEquals("12", StringUtil.fen2YuanShort(1200));
        assertEquals("12.5", StringUtil.fen2YuanShort(1250));
    }

    @Test
    public void yuanTextBecomesFen() {
        assertEquals(1234, StringUtil.yuan2fen("12.34"));
        assertEquals(10, StringUtil.yuan2fen("0.1"));
        assertEquals(Integer.MAX_VALUE, StringUtil.yuan2fen("99999999999"));
    }

    @Test
    public void amountHasAtMostTwoDecimals() {
        assertTrue(StringUtil.isDoubleNumber("12"));
        assertTrue(StringUtil.isDoubleNumber("0.05"));
        assertFalse(StringUtil.isDoubleNumber("1.234"));
        assertFalse(StringUtil.isDoubleNumber("12."));
        assertFalse(StringUtil.isDoubleNumber("1a"));
    }

    @Test
    public void typedAmountShowsWithoutLeadingZeros() {
        assertEquals("0.00", StringUtil.setMoney(""));
        assertEquals("12", StringUtil.setMoney("0012"));
        assertEquals("0.", StringUtil.setMoney("00."));
        assertEquals("1.2", StringUtil.setMoney("1.2"));
    }

    @Test
    public void pointsAreCounted() {
        assertEquals(2, StringUtil.appearNumber("1.2.", "."));
        assertEquals(0, StringUtil.appearNumber("12", "."));
    }

    @Test
    public void trailingZerosAndPointAreDropped() {
        assertEquals("12.5", StringUtil.subZeroAndDot("12.50"));
        assertEquals("12", StringUtil.subZeroAndDot("12.00"));
        assertEquals("100", StringUtil.subZeroAndDot("100"));
        assertEquals("3.14", StringUtil.format2Decimal(3.14159));
    }
}
