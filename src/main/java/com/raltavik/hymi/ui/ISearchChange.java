/*
 * Callback that delivers the current search text to a listener.
 */
package com.raltavik.hymi.ui;

public interface ISearchChange {
    void onSearchChange(String searchStr);
}
