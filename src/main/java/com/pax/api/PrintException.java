package com.pax.api;

/**
 * A printer error: the printer's status code (busy, out of paper, overheated ...) or one of the API's
 * own codes (97 encoding, 98 parameter, 99 RPC I/O, 100 not supported).
 */
public class PrintException extends BaseException {
    private static final long serialVersionUID = 1L;
    public byte exceptionCode;

    public PrintException(byte exceptionCode) {
        super(searchMessage(exceptionCode));
        this.exceptionCode = exceptionCode;
    }

    public PrintException(byte exceptionCode, String message) {
        super(message);
        this.exceptionCode = exceptionCode;
    }

    /**
     * From the message of a failed device call: 100 when it says "not supported", else 99.
     */
    public static PrintException getPrintException(String message) {
        return new PrintException(isNoSupportMessage(message) ? (byte) 100 : (byte) 99);
    }

    private static String searchMessage(byte code) {
        switch (code) {
            case 1:
                return "Printer is busy";
            case 2:
                return "Out of paper";
            case 3:
                return "The format of print data packet error";
            case 4:
                return "Printer malfunctions";
            case 8:
                return "Printer over heats";
            case (byte) 0xF0:
                return "Print unfinished";
            case (byte) 0xFC:
                return "Font library not installed";
            case (byte) 0xFE:
                return "Data package is too long";
            case 97:
                return "unsupported encoding";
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
