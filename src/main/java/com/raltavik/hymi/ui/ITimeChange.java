/*
 * Callback that delivers a changed day value as an int.
 */
package com.raltavik.hymi.ui;

public interface ITimeChange {
    void onTimeChange(int day);
}
