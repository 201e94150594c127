/*
 * A place entry: a code with province, city and area names. It has only getters, and its fields
 * default to null.
 */
package com.raltavik.hymi.kft;

public class CityBean {

    private String Code;
    private String Province;
    private String City;
    private String Area;

    public String getCode() {
        return Code;
    }

    public String getProvince() {
        return Province;
    }

    public String getCity() {
        return City;
    }

    public String getArea() {
        return Area;
    }
}
