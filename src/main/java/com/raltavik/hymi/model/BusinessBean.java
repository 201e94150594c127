/*
 * Holds one Name with a getter and no setter.
 */
package com.raltavik.hymi.model;

public class BusinessBean {

    private String Name;

    public String getName() {
        return Name;
    }
}
