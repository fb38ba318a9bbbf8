/*
 * Unchecked exception pairing a message with an integer error code, read back through getError.
 */
package cn.quaviro.netlibrary.http;

public class HttpResponseException extends RuntimeException {
    private int error;

    public HttpResponseException(String message, int errorCode) {
        super(message);
        this.error = errorCode;
    }

    public int getError() {
        return error;
    }
}
