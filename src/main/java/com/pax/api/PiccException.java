package com.pax.api;

/**
 * An error of the contactless (RF) card reader: the device's result code.
 */
public class PiccException extends BaseException {
    private static final long serialVersionUID = 1L;
    public int exceptionCode;

    public PiccException(int exceptionCode, String message) {
        super(message);
        this.exceptionCode = exceptionCode;
    }
}
