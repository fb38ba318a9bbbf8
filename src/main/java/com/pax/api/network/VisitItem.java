package com.pax.api.network;

/**
 * How many times an app visited an address.
 */
public class VisitItem {
    private long count;
    private String pkgName;
    private String ipAddr;

    public VisitItem(long count, String pkgName, String ipAddr) {
        this.count = count;
        this.pkgName = pkgName;
        this.ipAddr = ipAddr;
    }

    public long getCount() {
        return count;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getIpAddr() {
        return ipAddr;
    }
}
