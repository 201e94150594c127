/*
 * Fields read from an ID card: sex, nation, birthday, address, SignOrg and issue date. All are
 * Strings, including the dates, so no date parsing or checking happens in this class.
 */
package com.raltavik.hymi.model;

public class IdCardOcrBean {

    private String Sex;
    private String Nation;
    private String Birthday;
    private String Address;
    private String SignOrg;
    private String IssueDate;

    public String getSex() {
        return Sex;
    }

    public String getNation() {
        return Nation;
    }

    public String getBirthday() {
        return Birthday;
    }

    public String getAddress() {
        return Address;
    }

    public String getSignOrg() {
        return SignOrg;
    }

    public String getIssueDate() {
        return IssueDate;
    }
}
