/*
 * Province, city and area names of a place, each null until written, since there are no setters.
 */
package com.raltavik.hymi.model;

public class AreaBean {

    private String ProviceName;
    private String CityName;
    private String AreaName;

    public String getProviceName() {
        return ProviceName;
    }

    public String getCityName() {
        return CityName;
    }

    public String getAreaName() {
        return AreaName;
    }
}
