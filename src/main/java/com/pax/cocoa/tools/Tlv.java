package com.pax.cocoa.tools;

import com.pax.cocoa.tools.entity.TlvCell;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * BER-TLV (EMV) parsing.
 */
public class Tlv {

    /**
     * Splits TLV data into cells keyed by tag (0x9F06, 0xDF01 ...). Multi-byte tags and the long length
     * forms (0x81, 0x82 ...) are read; the cells inside a constructed tag are added too. Parsing stops
     * at data that is cut short.
     */
    public static Map<Integer, TlvCell> unpack(byte[] data) {
        Map<Integer, TlvCell> cells = new LinkedHashMap<>();
        if (data != null) {
            unpack(data, 0, data.length, cells);
        }
        return cells;
    }

    private static void unpack(byte[] data, int from, int to, Map<Integer, TlvCell> cells) {
        int pos = from;
        while (pos < to) {
            int first = data[pos++] & 0xFF;
            if (first == 0x00 || first == 0xFF) {
                continue; // padding between objects
            }
            int tag = first;
            if ((first & 0x1F) == 0x1F) {
                int b;
                do {
                    if (pos >= to) {
                        return;
                    }
                    b = data[pos++] & 0xFF;
                    tag = (tag << 8) | b;
                } while ((b & 0x80) != 0);
            }
            if (pos >= to) {
                return;
            }
            int len = data[pos++] & 0xFF;
            if (len > 0x80) {
                int count = len & 0x7F;
                len = 0;
                for (int i = 0; i < count; i++) {
                    if (pos >= to) {
                        return;
                    }
                    len = (len << 8) | (data[pos++] & 0xFF);
                }
            }
            if (len < 0 || pos + len > to) {
                return;
            }
            byte[] value = new byte[len];
            System.arraycopy(data, pos, value, 0, len);
            TlvCell cell = new TlvCell();
            cell.setTag(tag);
            cell.setValue(value);
            cells.put(tag, cell);
            if ((first & 0x20) != 0) {
                unpack(data, pos, pos + len, cells);
            }
            pos += len;
        }
    }
}
