package com.gt.magicbox;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.gt.magicbox_114";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "oem114";
    public static final int VERSION_CODE = 361;
    public static final String VERSION_NAME = "3.6.1";
    public static final String AllianceApiHost = "magicbox2";
}
