package com.gt.magicbox.bean;

/**
 * What a scan screen hands back to the H5 page on the bus: a scanned code, or the JSON a scan job
 * produced, with the type telling which callback the page gets.
 */
public class RxH5ScanCodeBean {
    private String code;
    private int type;
    private String jsonString;

    public RxH5ScanCodeBean(String code, int type) {
        this.code = code;
        this.type = type;
    }

    public RxH5ScanCodeBean(int type, String jsonString) {
        this.type = type;
        this.jsonString = jsonString;
    }

    public String getCode() {
        return code;
    }

    public int getType() {
        return type;
    }

    public String getJsonString() {
        return jsonString;
    }
}
