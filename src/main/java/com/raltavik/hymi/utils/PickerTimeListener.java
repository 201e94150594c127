/*
 * Callback invoked with the picker item the user selected.
 */
package com.raltavik.hymi.utils;

public interface PickerTimeListener {
    /**
     * 选中了某一项
     *
     */
    public void onSelect(PickItemInterface pickItemInterface);
}
