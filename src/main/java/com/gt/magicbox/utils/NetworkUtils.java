package com.gt.magicbox.utils;

/**
 * Network state: commonutil's NetworkUtils, under the name these screens use.
 */
public class NetworkUtils {

    public static boolean isConnected() {
        return com.gt.magicbox.utils.commonutil.NetworkUtils.isConnected();
    }
}
