package com.pax.api.customer;

import com.pax.api.BaseException;

/**
 * An error of the customer key and certificate calls: 1 service unavailable, 98 parameter,
 * 99 RPC I/O, 100 not supported.
 */
public class CustomException extends BaseException {
    private static final long serialVersionUID = 1L;
    public byte exceptionCode = 99;

    public CustomException(byte exceptionCode) {
        super(searchMessage(exceptionCode));
        this.exceptionCode = exceptionCode;
    }

    public CustomException(String message) {
        super(searchMessage(isNoSupportMessage(message) ? (byte) 100 : (byte) 99));
        if (isNoSupportMessage(message)) {
            exceptionCode = 100;
        }
    }

    private static String searchMessage(byte code) {
        switch (code) {
            case 1:
                return "Service not available";
            case 98:
                return "parameter invalid";
            case 99:
                return "RPC I/O error";
            case 100:
                return "Not Support for this device";
            default:
                return String.valueOf(code);
        }
    }
}
