package com.pax.api.network;

/**
 * A network filter rule for an app: the operation type, the app's package and the address it applies to.
 */
public class FilterItem {
    private int opType;
    private String pkgName;
    private String addr;

    public FilterItem(int opType, String pkgName, String addr) {
        this.opType = opType;
        this.pkgName = pkgName;
        this.addr = addr;
    }

    public int getOpType() {
        return opType;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getAddr() {
        return addr;
    }
}
