package com.gt.printer.bean;

/**
 * Posted on the RxBus when the printer list has changed on the print centre.
 */
public class RxbusUpdataDeviceList {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
