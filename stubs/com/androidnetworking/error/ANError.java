package com.androidnetworking.error;

/**
 * Stand-in for the networking library's error (stubs/, see README). Its cause is the failure of the
 * request; for a network failure the cause's cause is the IOException.
 */
public class ANError extends Exception {

    public ANError(Throwable cause) {
        super(cause);
    }
}
