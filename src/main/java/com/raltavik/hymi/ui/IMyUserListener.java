/*
 * Callbacks for an account search request and for a refresh request.
 */
package com.raltavik.hymi.ui;

public interface IMyUserListener {
    void onSearchCall(String account);

    void onRefresh();
}
