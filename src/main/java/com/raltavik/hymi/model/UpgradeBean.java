/*
 * Holds one version-update description: a numeric version, its display name, release text, a
 * digest string, two int flags and a URL string. Every field is set and read through plain
 * accessors with no checks, so an unset string stays null and an unset int stays 0.
 */
package com.raltavik.hymi.model;

public class UpgradeBean {

    /**
     * An int, so versions compare numerically: 12 > 9 holds, whereas as text "12" sorts before
     * "9"; VersionName is the free-text counterpart.
     */
    private int Version;
    private String VersionName;
    private String Content;
    private String Md5Str;
    /**
     * Need and Notify are plain ints defaulting to 0, and this class gives no meaning to their
     * values.
     */
    private int Need;
    private int Notify;
    private String Url;

    public int getVersion() {
        return Version;
    }

    public void setVersion(int version) {
        Version = version;
    }

    public String getVersionName() {
        return VersionName;
    }

    public void setVersionName(String versionName) {
        VersionName = versionName;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getMd5Str() {
        return Md5Str;
    }

    public void setMd5Str(String md5Str) {
        Md5Str = md5Str;
    }

    public int getNeed() {
        return Need;
    }

    public void setNeed(int need) {
        Need = need;
    }

    public int getNotify() {
        return Notify;
    }

    public void setNotify(int notify) {
        Notify = notify;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }
}
