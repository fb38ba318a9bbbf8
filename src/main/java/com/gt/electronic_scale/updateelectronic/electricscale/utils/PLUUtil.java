package com.gt.electronic_scale.updateelectronic.electricscale.utils;

import com.gt.electronic_scale.updateelectronic.electricscale.bean.ElectricScaleDataParam;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Text commands of Dahua (大华) scales, in the form of those in DaHuaConfig: "!0", the command letter,
 * its fields, "B" and a line end. Text is written as codes: an ASCII character as its 3-digit decimal
 * code, a Chinese character as its 4-digit GB2312 area-position (区位) code, closed by a zero code of the
 * same width (so "kg" is "107103000" and "店名" is "302754560000").
 */
public class PLUUtil {
    private static final Charset GB2312 = Charset.forName("GB2312");

    /** Downloads one product: "!0V", the 7-digit item code (barcode), "A", the price in fen (6 digits), the name. */
    public static String getPLUMessage(String barcode, Number sellingPrice, String name) {
        long fen = Math.round(sellingPrice.doubleValue() * 100);
        return "!0V" + digits(barcode, 7) + "A" + String.format(Locale.US, "%06d", fen) + encodeText(name) + "B\n";
    }

    /** One hot-key command per product, keys numbered from 1: "!0L", the 3-digit key, "A", the item code. */
    public static List<String> getHotKeyMessage(List<ElectricScaleDataParam> products) {
        List<String> messages = new ArrayList<>();
        for (int i = 0; i < products.size(); i++) {
            messages.add("!0L" + String.format(Locale.US, "%03d", i + 1) + "A" + digits(products.get(i).getBarcode(), 7) + "B\n");
        }
        return messages;
    }

    /** The last {@code width} digits of the code, zero-padded ("" or null gives zeros). */
    private static String digits(String code, int width) {
        String d = code == null ? "" : code.replaceAll("\\D", "");
        if (d.length() > width) {
            return d.substring(d.length() - width);
        }
        StringBuilder sb = new StringBuilder();
        for (int i = d.length(); i < width; i++) {
            sb.append('0');
        }
        return sb.append(d).toString();
    }

    static String encodeText(String text) {
        StringBuilder sb = new StringBuilder();
        int width = 3;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            byte[] gb = String.valueOf(c).getBytes(GB2312);
            if (c < 128 || gb.length != 2) {
                width = 3;
                sb.append(String.format(Locale.US, "%03d", c < 128 ? (int) c : (int) '?'));
            } else {
                width = 4;
                sb.append(String.format(Locale.US, "%02d%02d", (gb[0] & 0xFF) - 0xA0, (gb[1] & 0xFF) - 0xA0));
            }
        }
        return sb.append(width == 4 ? "0000" : "000").toString();
    }
}
