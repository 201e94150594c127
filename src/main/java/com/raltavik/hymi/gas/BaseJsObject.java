package com.raltavik.hymi.gas;

import android.app.Activity;
import android.webkit.JavascriptInterface;

/**
 * JS bridge object of the gas pages (added as "czb"). The page hands over one extra request header
 * (key, value); the screen sends it with the next page it loads and then clears it.
 */
public class BaseJsObject {

    protected Activity activity;
    private String key;
    private String value;

    public BaseJsObject(Activity activity) {
        this.activity = activity;
    }

    /**
     * Called by the page with the header to send on its next navigation.
     */
    @JavascriptInterface
    public void setExtraInfoHead(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
