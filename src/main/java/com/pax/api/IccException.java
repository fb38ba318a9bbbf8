package com.pax.api;

/**
 * An error of the IC card reader: the device's result code.
 */
public class IccException extends BaseException {
    private static final long serialVersionUID = 1L;
    public int exceptionCode;

    public IccException(int exceptionCode, String message) {
        super(message);
        this.exceptionCode = exceptionCode;
    }
}
