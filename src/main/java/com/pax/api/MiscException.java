package com.pax.api;

/**
 * An error of the Misc settings: the device's result code.
 */
public class MiscException extends BaseException {
    private static final long serialVersionUID = 1L;
    public int exceptionCode;

    public MiscException(int exceptionCode, String message) {
        super(message);
        this.exceptionCode = exceptionCode;
    }
}
