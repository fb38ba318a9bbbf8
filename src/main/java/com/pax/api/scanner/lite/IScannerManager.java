package com.pax.api.scanner.lite;

import android.content.Context;

import com.pax.api.scanner.ScanResult;

/**
 * A barcode decoder working on camera preview frames (YUV, width x height).
 */
public interface IScannerManager {
    boolean init(Context context, int width, int height);

    void unInit();

    ScanResult startDecode(byte[] previewBuffer);

    void enableCodec(int codec);

    void disableCodec(int codec);
}
