/*
 * Holds an int HymPlatform value with a Url and Content text, all read through getters.
 */
package com.raltavik.hymi.model;

public class HymPlatformBean {

    private int HymPlatform;
    private String Url;
    private String Content;

    public int getHymPlatform() {
        return HymPlatform;
    }

    public String getUrl() {
        return Url;
    }

    public String getContent() {
        return Content;
    }
}
