package com.pax.api;

/**
 * An error of the magnetic stripe reader: the device's result code.
 */
public class MagException extends BaseException {
    private static final long serialVersionUID = 1L;
    public int exceptionCode;

    public MagException(int exceptionCode, String message) {
        super(message);
        this.exceptionCode = exceptionCode;
    }
}
