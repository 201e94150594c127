/*
 * Callbacks through which the red-packet view reports open and close taps.
 */
package com.raltavik.hymi.redpacket;

public interface OnRedPacketDialogClickListener {
    // 开红包
    void onOpenClick();

    // 关闭红包
    void onCloseClick();
}
