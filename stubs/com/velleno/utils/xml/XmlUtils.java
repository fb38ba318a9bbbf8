// Stand-in for the push SDK's directory parser (com.velleno.utils.xml.XmlUtils): reads the <p2p> entries
// (attributes id, uuid, SubKey) of a directory document.
package com.velleno.utils.xml;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

public class XmlUtils {

    public static List<P2PV2> parseP2p(String xml) {
        List<P2PV2> list = new ArrayList<>();
        if (xml == null || xml.trim().isEmpty()) {
            return list;
        }
        try {
            NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)))
                    .getElementsByTagName("p2p");
            for (int i = 0; i < nodes.getLength(); i++) {
                Element e = (Element) nodes.item(i);
                P2PV2 p2p = new P2PV2();
                p2p.id = e.getAttribute("id");
                p2p.uuid = e.getAttribute("uuid");
                p2p.SubKey = e.getAttribute("SubKey");
                list.add(p2p);
            }
        } catch (Exception ignored) {
        }
        return list;
    }
}
