// Stand-in for the push SDK's P2P lookup (com.velleno.utils.xml.HttpUtils): the vendor's device directory
// can't be reached, so every lookup answers with an empty document.
package com.velleno.utils.xml;

public class HttpUtils {

    public static String getResponseXML(String id) {
        return "";
    }
}
