package com.gt.printer.bean;

/**
 * An event of the print module's RxBus: a code saying what happened and the data that goes with it
 * (a JSONObject, a print string, a StartTYYActivityBean ...).
 */
public class RxBusBean {
    private int code;
    private Object data;

    public RxBusBean(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
