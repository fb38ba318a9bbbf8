package com.gt.magicbox.camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.yzq.zxinglibrary.camera.CameraManager;

import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

/** The device's camera for scan tests: the preview surfaces come up, then the camera sees a QR code. */
public final class CameraFeed {
    private CameraFeed() {
    }

    /** Tells every preview surface under the view that it exists, as the window does on a device. */
    public static void surfacesCreated(View view) {
        if (view instanceof SurfaceView) {
            ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) view).getFakeSurfaceHolder();
            for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) callback.surfaceCreated(holder);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) surfacesCreated(((ViewGroup) view).getChildAt(i));
        }
    }

    /** Hands the open camera's preview one frame (NV21, white) with the code drawn in its middle. */
    public static void showCode(CameraManager camera, String text) throws WriterException {
        Camera device = ReflectionHelpers.getField(camera, "camera");
        Point size = camera.getPreviewSize();
        int side = Math.min(size.x, size.y) * 3 / 4;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        byte[] frame = new byte[size.x * size.y * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        int left = (size.x - side) / 2;
        int top = (size.y - side) / 2;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (code.get(x, y)) frame[(top + y) * size.x + left + x] = 0;
            }
        }
        shadowOf(device).invokePreviewCallback(frame);
    }
}
