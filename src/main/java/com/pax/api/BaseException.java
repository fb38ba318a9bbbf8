package com.pax.api;

/**
 * Base of the PAX API exceptions; tells whether a device message means "not supported".
 */
public class BaseException extends Exception {
    private static final long serialVersionUID = 1L;

    public BaseException(String message) {
        super(message);
    }

    /**
     * True when the message reports that this device does not support the call.
     */
    public static boolean isNoSupportMessage(String message) {
        return message != null && message.toLowerCase().contains("not support");
    }
}
