// Stand-in for the SRT barcode decoder (vendor decoder behind CHScanner): decodes the Y plane of a camera frame with ZXing, for the symbology ids switched on.
package com.srt.decoder;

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
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Decoder {
    /** Symbology id -> ZXing format and the code id reported for it. */
    private static final Map<Integer, Object[]> SYMBOLOGIES = new HashMap<>();

    static {
        SYMBOLOGIES.put(0, new Object[]{BarcodeFormat.AZTEC, (byte) 0x7a});
        SYMBOLOGIES.put(1, new Object[]{BarcodeFormat.CODABAR, (byte) 0x61});
        SYMBOLOGIES.put(3, new Object[]{BarcodeFormat.CODE_128, (byte) 0x6A});
        SYMBOLOGIES.put(4, new Object[]{BarcodeFormat.CODE_39, (byte) 0x62});
        SYMBOLOGIES.put(6, new Object[]{BarcodeFormat.CODE_93, (byte) 0x69});
        SYMBOLOGIES.put(8, new Object[]{BarcodeFormat.DATA_MATRIX, (byte) 0x77});
        SYMBOLOGIES.put(9, new Object[]{BarcodeFormat.EAN_8, (byte) 0x44});
        SYMBOLOGIES.put(10, new Object[]{BarcodeFormat.EAN_13, (byte) 0x64});
        SYMBOLOGIES.put(11, new Object[]{BarcodeFormat.ITF, (byte) 0x65});
        SYMBOLOGIES.put(12, new Object[]{BarcodeFormat.MAXICODE, (byte) 0x78});
        SYMBOLOGIES.put(15, new Object[]{BarcodeFormat.PDF_417, (byte) 0x72});
        SYMBOLOGIES.put(17, new Object[]{BarcodeFormat.QR_CODE, (byte) 0x73});
        SYMBOLOGIES.put(18, new Object[]{BarcodeFormat.RSS_14, (byte) 0x79});
        SYMBOLOGIES.put(19, new Object[]{BarcodeFormat.UPC_A, (byte) 0x63});
        SYMBOLOGIES.put(20, new Object[]{BarcodeFormat.UPC_E, (byte) 0x45});
    }

    private final Set<Integer> enabled = new HashSet<>();

    /** 1 when the engine is ready. */
    public int InitDecoderEngine(int width, int height) {
        return 1;
    }

    public void setDecodeSearchLimit(int limit) {
    }

    public void setDecodeAttemptLimit(int limit) {
    }

    public void enableSymbology(int id) {
        enabled.add(id);
    }

    public void disableSymbology(int id) {
        enabled.remove(id);
    }

    public void disconnectFromDecoder() {
        enabled.clear();
    }

    public void RunDecodeImage(byte[] frame, DecodeResult result, int frameWidth, int frameHeight) {
        result.length = 0;
        List<BarcodeFormat> formats = new ArrayList<>();
        for (Integer id : enabled) {
            Object[] s = SYMBOLOGIES.get(id);
            if (s != null) {
                formats.add((BarcodeFormat) s[0]);
            }
        }
        if (formats.isEmpty()) {
            return;
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            Result found = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(frame, frameWidth, frameHeight, 0, 0, frameWidth, frameHeight, false))), hints);
            for (Object[] s : SYMBOLOGIES.values()) {
                if (s[0] == found.getBarcodeFormat()) {
                    result.codeId = (Byte) s[1];
                }
            }
            result.byteBarcodeData = found.getText().getBytes(StandardCharsets.UTF_8);
            result.length = result.byteBarcodeData.length;
        } catch (NotFoundException e) {
            result.length = 0;
        }
    }
}
