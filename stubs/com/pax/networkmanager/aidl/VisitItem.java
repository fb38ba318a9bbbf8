// Stand-in for the PAX network service's VisitItem (AIDL parcelable).
package com.pax.networkmanager.aidl;

public class VisitItem {
    private final long count;
    private final String pkgName;
    private final String ipAddr;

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
