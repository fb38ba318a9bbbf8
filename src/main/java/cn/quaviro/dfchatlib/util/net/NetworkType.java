package cn.quaviro.dfchatlib.util.net;

/**
 * Kind of the active network connection.
 */
public enum NetworkType {
    NETWORK_WIFI,
    NETWORK_MOBILE,
    NETWORK_ETHERNET,
    NETWORK_UNKNOWN,
    NETWORK_NO
}
