/*
 * Holds a UserId and its Token, both read-only.
 */
package com.raltavik.hymi.model;

public class LoginBean {

    private int UserId;
    private String Token;

    public int getUserId() {
        return UserId;
    }

    public String getToken() {
        return Token;
    }
}
