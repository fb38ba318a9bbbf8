/*
 * Unchecked exception carrying a message plus an int error code, read back through getError.
 */
package cn.gt.logcenterlib.net.bean;

public class HttpResponseException extends RuntimeException{

    private int error;

    public HttpResponseException(String msg,int error) {
        super(msg);
        this.error = error;
    }

    public int getError() {
        return error;
    }
}
