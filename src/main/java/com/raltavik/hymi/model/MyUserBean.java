/*
 * Stores three int counts, each defaulting to 0 and set independently with no link or check
 * between them, so one is never derived from another.
 */
package com.raltavik.hymi.model;

public class MyUserBean {

    private int SubCount;
    private int SubUserCount;
    private int SubIndirectUserCount;

    public int getSubCount() {
        return SubCount;
    }

    /**
     * Takes any int, including a negative one, and stores it as given.
     */
    public void setSubCount(int SubCount) {
        this.SubCount = SubCount;
    }

    public int getSubUserCount() {
        return SubUserCount;
    }

    public void setSubUserCount(int SubUserCount) {
        this.SubUserCount = SubUserCount;
    }

    public int getSubIndirectUserCount() {
        return SubIndirectUserCount;
    }

    public void setSubIndirectUserCount(int SubIndirectUserCount) {
        this.SubIndirectUserCount = SubIndirectUserCount;
    }
}
