/*
 * Unchecked exception carrying a server error code beside its message; BaseObserver passes both to
 * onFailure.
 */
package com.gt.printer.http;

public class HttpResponseException extends RuntimeException {

    private int error;

    public HttpResponseException(String message,int error) {
        super(message);
        this.error=error;
    }

    public int getError() {
        return error;
    }
}
