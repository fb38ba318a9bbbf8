package com.pax.api;

/**
 * An SLE4428 memory card error: the card reader's result code, or 98 parameter, 99 RPC I/O,
 * 100 not supported.
 */
public class Sle4428Exception extends BaseException {
    private static final long serialVersionUID = 1L;
    public int exceptionCode = 99;

    public Sle4428Exception(int exceptionCode) {
        super(searchMessage(exceptionCode));
        this.exceptionCode = exceptionCode;
    }

    /**
     * From the message of a failed device call: 100 when it says "not supported", else 99.
     */
    public Sle4428Exception(String message) {
        super(searchMessage(isNoSupportMessage(message) ? 100 : 99));
        if (isNoSupportMessage(message)) {
            exceptionCode = 100;
        }
    }

    private static String searchMessage(int code) {
        switch (code) {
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
