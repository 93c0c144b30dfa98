package com.elsavia.ztapp.unified.common.exception;

/**
 * Raises the account module's errors.
 */
public class ExceptionCast {
    public static void cast(String message) {
        throw new IllegalStateException(message);
    }
}
