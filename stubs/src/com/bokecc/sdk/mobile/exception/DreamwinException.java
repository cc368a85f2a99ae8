// Stand-in for the CC (bokecc) SDK's DreamwinException (the real SDK is not served here).
package com.bokecc.sdk.mobile.exception;

public class DreamwinException extends Exception {
    public DreamwinException(String message, Throwable cause) {
        super(message, cause);
    }
}
