// Stand-in for the PAX EMV kernel (com.pax.eemv): a kernel error (no card, no common application, cancelled ...).
package com.pax.eemv.exception;

public class EmvException extends Exception {
    public static final int ERR_NO_CARD = -1;
    public static final int ERR_NO_APP = -2;
    public static final int ERR_USER_CANCEL = -3;
    public static final int ERR_NOT_INIT = -4;
    private final int errCode;

    public EmvException(int errCode, String message) {
        super(message);
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
