/*
 * A category entry: a code with first-, second- and third-level names. It has only getters, so its
 * fields stay null unless written directly.
 */
package com.raltavik.hymi.kft;

public class CategoryBean {

    private String Code;
    private String FirstName;
    private String SecondName;
    private String ThirdName;

    public String getCode() {
        return Code;
    }

    public String getFirstName() {
        return FirstName;
    }

    public String getSecondName() {
        return SecondName;
    }

    public String getThirdName() {
        return ThirdName;
    }
}
