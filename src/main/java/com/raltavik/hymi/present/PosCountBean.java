/*
 * Holds four POS counts (distributed, undistributed, active and inactive) as plain int fields with
 * getters and setters and no logic; a count that is never set reads as 0.
 */
package com.raltavik.hymi.present;

public class PosCountBean {

    private int DistributePosCount;
    private int UnDistributePosCount;
    private int ActivePosCount;
    private int UnActivePosCount;

    public int getDistributePosCount() {
        return DistributePosCount;
    }

    /**
     * Each setter's parameter shadows the field of the same name, so the this. prefix is what
     * makes the assignment reach the field.
     */
    public void setDistributePosCount(int DistributePosCount) {
        this.DistributePosCount = DistributePosCount;
    }

    public int getUnDistributePosCount() {
        return UnDistributePosCount;
    }

    public void setUnDistributePosCount(int UnDistributePosCount) {
        this.UnDistributePosCount = UnDistributePosCount;
    }

    public int getActivePosCount() {
        return ActivePosCount;
    }

    public void setActivePosCount(int ActivePosCount) {
        this.ActivePosCount = ActivePosCount;
    }

    public int getUnActivePosCount() {
        return UnActivePosCount;
    }

    public void setUnActivePosCount(int UnActivePosCount) {
        this.UnActivePosCount = UnActivePosCount;
    }
}
