/* Stand-in for Umeng share (com.umeng.socialize.PlatformConfig), not served by any registry:
 * keeps the WeChat and QQ app ids and file-provider authorities the share calls use. */
package com.umeng.socialize;

public class PlatformConfig {
    static String weixinId;
    static String weixinSecret;
    static String weixinFileProvider;
    static String qqId;
    static String qqKey;
    static String qqFileProvider;

    public static void setWeixin(String appId, String appSecret) {
        weixinId = appId;
        weixinSecret = appSecret;
    }

    public static void setWXFileProvider(String authority) {
        weixinFileProvider = authority;
    }

    public static void setQQZone(String appId, String appKey) {
        qqId = appId;
        qqKey = appKey;
    }

    public static void setQQFileProvider(String authority) {
        qqFileProvider = authority;
    }
}
