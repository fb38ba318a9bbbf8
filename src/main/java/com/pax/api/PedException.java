package com.pax.api;

/**
 * A PIN pad (PED) error: the PED's negative result code and its message.
 */
public class PedException extends BaseException {
    private static final long serialVersionUID = 1L;
    public int exceptionCode;

    public PedException(int exceptionCode, String message) {
        super(message);
        this.exceptionCode = exceptionCode;
    }
}
