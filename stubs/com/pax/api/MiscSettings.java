// Stand-in for the PAX system settings API (device): keeps what the app set, grants permissions from a set a test fills.
package com.pax.api;

import java.util.HashSet;
import java.util.Set;

public class MiscSettings {
    private static final Set<String> granted = new HashSet<>();
    public static boolean displayPedBody;
    public static String pedTitle;
    public static String pedAmount;
    public static String apn;

    /** Grants the terminal permission to the package. */
    public static synchronized void grantPermission(String permissionName, String packageName) {
        granted.add(permissionName + "/" + packageName);
    }

    /** 1 when granted, else 0. */
    public static synchronized int checkPermission(byte[] permissionName, byte[] packageName) throws MiscException {
        return granted.contains(new String(permissionName) + "/" + new String(packageName)) ? 1 : 0;
    }

    public static void setDisplayPedBody(boolean display) throws MiscException {
        displayPedBody = display;
    }

    public static void setPedTitle(String title) throws MiscException {
        pedTitle = title;
    }

    public static void setPedAmount(String amount) throws MiscException {
        pedAmount = amount;
    }

    /** Switches the mobile APN; -1 without an MCC/MNC. */
    public static int switchAPN(String mccMnc, String proxy, String port) throws MiscException {
        if (mccMnc == null || mccMnc.isEmpty()) {
            return -1;
        }
        apn = mccMnc + "," + proxy + "," + port;
        return 0;
    }
}
