package com.raltavik.hymi.bdface.exception;

/**
 * A failed face cloud call: the service's error_msg, or the network / parse failure.
 */
public class FaceException extends Exception {

    public FaceException(String message) {
        super(message);
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
