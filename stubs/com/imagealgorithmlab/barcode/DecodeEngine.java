// Stand-in for the ImageAlgorithmLab barcode engine (vendor decoder): decodes the Y plane of a camera frame with ZXing, for the code types switched on.
package com.imagealgorithmlab.barcode;

import android.content.Context;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DecodeEngine {
    private static final Map<String, BarcodeFormat[]> TYPES = new LinkedHashMap<>();
    private static final Map<String, Boolean> enabled = new LinkedHashMap<>();

    static {
        TYPES.put("UPC", new BarcodeFormat[]{BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8});
        TYPES.put("C39", new BarcodeFormat[]{BarcodeFormat.CODE_39});
        TYPES.put("C128", new BarcodeFormat[]{BarcodeFormat.CODE_128});
        TYPES.put("I25", new BarcodeFormat[]{BarcodeFormat.ITF});
        TYPES.put("C93", new BarcodeFormat[]{BarcodeFormat.CODE_93});
        TYPES.put("GS1 DATABAR", new BarcodeFormat[]{BarcodeFormat.RSS_14, BarcodeFormat.RSS_EXPANDED});
        TYPES.put("PDF417", new BarcodeFormat[]{BarcodeFormat.PDF_417});
        TYPES.put("MAXICODE", new BarcodeFormat[]{BarcodeFormat.MAXICODE});
        TYPES.put("QR CODE", new BarcodeFormat[]{BarcodeFormat.QR_CODE});
        TYPES.put("DATA MATRIX", new BarcodeFormat[]{BarcodeFormat.DATA_MATRIX});
        TYPES.put("AZTEC", new BarcodeFormat[]{BarcodeFormat.AZTEC});
        TYPES.put("CodaBar", new BarcodeFormat[]{BarcodeFormat.CODABAR});
    }

    public static synchronized void init(Context context, String license, String path) {
        enabled.clear();
    }

    public static synchronized void setCodeTypeOn(String name) {
        enabled.put(name, true);
    }

    public static synchronized void setCodeTypeOff(String name) {
        enabled.put(name, false);
    }

    public static synchronized SymbologySettingItem[] GetCodeTypeList() {
        List<SymbologySettingItem> items = new ArrayList<>();
        for (Map.Entry<String, Boolean> e : enabled.entrySet()) {
            items.add(new SymbologySettingItem(e.getKey(), e.getValue() ? "1" : "0"));
        }
        return items.toArray(new SymbologySettingItem[0]);
    }

    /** The first barcode of an enabled type in the frame, or null. */
    public static synchronized SymbologyData startDecode(byte[] frame, int width, int height) {
        List<BarcodeFormat> formats = new ArrayList<>();
        for (Map.Entry<String, BarcodeFormat[]> e : TYPES.entrySet()) {
            if (Boolean.TRUE.equals(enabled.get(e.getKey()))) {
                formats.addAll(java.util.Arrays.asList(e.getValue()));
            }
        }
        if (formats.isEmpty()) {
            return null;
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(frame, width, height, 0, 0, width, height, false))), hints);
            for (Map.Entry<String, BarcodeFormat[]> e : TYPES.entrySet()) {
                if (java.util.Arrays.asList(e.getValue()).contains(result.getBarcodeFormat())) {
                    return new SymbologyData(e.getKey(), result.getText().getBytes(StandardCharsets.UTF_8));
                }
            }
            return null;
        } catch (NotFoundException e) {
            return null;
        }
    }
}
