/*
 * Callback pair that receives either a success response string or an error string.
 */
package com.raltavik.hymi.ui;

public interface OnScanFaceUploadListener {
    public void onSuccess(String resp);

    public void onError(String error);
}
