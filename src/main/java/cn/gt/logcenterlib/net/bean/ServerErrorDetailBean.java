/*
 * Holder for a server error's int code and message, exposing getters only.
 */
package cn.gt.logcenterlib.net.bean;

public class ServerErrorDetailBean {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
