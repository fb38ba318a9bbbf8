// Stand-in for the push SDK's P2P record (com.velleno.utils.xml.P2PV2): one <p2p> entry of the directory.
package com.velleno.utils.xml;

public class P2PV2 {
    public String id;
    public String uuid;
    public String SubKey;
}
