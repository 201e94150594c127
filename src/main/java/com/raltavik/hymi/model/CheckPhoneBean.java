/*
 * Holds two boolean flags, IsSameDevice and ScanFace, both false until set and read through
 * isIsSameDevice and isScanFace.
 */
package com.raltavik.hymi.model;

public class CheckPhoneBean {

    private boolean IsSameDevice;
    private boolean ScanFace;

    public boolean isIsSameDevice() {
        return IsSameDevice;
    }

    public void setIsSameDevice(boolean IsSameDevice) {
        this.IsSameDevice = IsSameDevice;
    }

    public boolean isScanFace() {
        return ScanFace;
    }

    public void setScanFace(boolean ScanFace) {
        this.ScanFace = ScanFace;
    }
}
