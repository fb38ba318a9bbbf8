package com.pax.api.scanner.lite;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import com.pax.api.scanner.ScanResult;
import com.pax.cocoa.tools.Barcode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Decode camera frames with the PAX scanner decoders. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaxScannerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** A 640x480 NV21 camera frame showing the QR code on white. */
    private static byte[] frameWithQr(String text) {
        return frameWithQr(text, 640, 480);
    }

    /** A width x height NV21 camera frame showing the QR code in its middle on white. */
    private static byte[] frameWithQr(String text, int width, int height) {
        Bitmap qr = Barcode.get2DBarcode(text, 300);
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, 0, width * height, (byte) 0xFF);
        Arrays.fill(frame, width * height, frame.length, (byte) 0x80);
        for (int y = 0; y < qr.getHeight(); y++) {
            for (int x = 0; x < qr.getWidth(); x++) {
                frame[(y + (height - 300) / 2) * width + x + (width - 300) / 2] = (byte) (qr.getPixel(x, y) == 0xff000000 ? 0 : 0xFF);
            }
        }
        return frame;
    }

    @Test
    public void qrCodeInAFrameIsDecoded() {
        ZMScanner scanner = new ZMScanner(ScannerManagerLite.AP_LIC0);
        scanner.init(context, 640, 480);
        ScanResult result = scanner.startDecode(frameWithQr("PAY:20240501-0001"));
        assertEquals("PAY:20240501-0001", result.getContent());
        assertEquals("QR CODE", result.getFormat());
        scanner.disableCodec(Constants.CODEC_QRCODE);
        assertNull(scanner.startDecode(frameWithQr("PAY:20240501-0001")));

        CHScanner other = new CHScanner();
        other.init(context, 640, 480);
        ScanResult second = other.startDecode(frameWithQr("6901234567892"));
        assertEquals("6901234567892", second.getContent());
        assertEquals("QR Code and Micro QR Code", second.getFormat());
        other.unInit();
    }

    @Test
    public void codeInAnHdFrameIsDecodedAtTheSizeGivenToInit() {
        CHScanner scanner = new CHScanner();
        scanner.init(context, 1280, 720);
        ScanResult result = scanner.startDecode(frameWithQr("6901234567892", 1280, 720));
        assertEquals("6901234567892", result == null ? null : result.getContent());
        scanner.unInit();
    }

    @Test
    public void terminalWithoutADecoderHasNoScanner() {
        assertNull(ScannerManagerLite.getInstance());
    }
}
