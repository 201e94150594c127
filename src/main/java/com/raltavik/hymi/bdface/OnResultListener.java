package com.raltavik.hymi.bdface;

import com.raltavik.hymi.bdface.exception.FaceException;

/**
 * Answer of an APIService call, delivered on the main thread.
 */
public interface OnResultListener<T> {
    void onResult(T result);

    void onError(FaceException error);
}
