package com.pax.api;

/**
 * The terminal side (its RPC service) could not be reached.
 */
public class PosSideException extends BaseException {
    private static final long serialVersionUID = 1L;

    public PosSideException(String message) {
        super(message);
    }
}
