/*
 * Describes one share item: a type, title, image URL, link URL, POS type and index. It has only
 * getters, so its fields keep their defaults unless written directly.
 */
package com.raltavik.hymi.model;

public class AlertShareBean {

    private int Type;
    private String Title;
    private String ImageUrl;
    private String Url;
    private int PosType;
    private int Index;

    public int getType() {
        return Type;
    }

    public String getTitle() {
        return Title;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getUrl() {
        return Url;
    }

    public int getPosType() {
        return PosType;
    }

    public int getIndex() {
        return Index;
    }
}
