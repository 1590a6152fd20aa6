package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' failure of a call, here a sign-in.
 */
public class ApiException extends Exception {

    /**
     * Play services' ApiException is built from a Status, not from a message.
     */
    public ApiException(String message) {
        super(message);
    }
}
