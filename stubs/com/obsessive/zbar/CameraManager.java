// Stand-in for the obsessive ZBar scanner's CameraManager: opens the back camera and works its torch.
package com.obsessive.zbar;

import android.content.Context;
import android.hardware.Camera;

import java.io.IOException;
import java.util.List;

@SuppressWarnings("deprecation")
public class CameraManager {
    private final Context context;
    private Camera camera;

    public CameraManager(Context context) {
        this.context = context;
    }

    public synchronized void openDriver() throws IOException {
        if (camera == null) {
            try {
                camera = Camera.open();
            } catch (RuntimeException e) {
                throw new IOException("camera could not be opened", e);
            }
            if (camera == null) {
                throw new IOException("no camera");
            }
        }
    }

    public synchronized Camera getCamera() {
        return camera;
    }

    public synchronized void openFlashLight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public synchronized void closeFlashLight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setFlashMode(String mode) {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> modes = parameters.getSupportedFlashModes();
            if (modes != null && modes.contains(mode)) {
                parameters.setFlashMode(mode);
                camera.setParameters(parameters);
            }
        } catch (RuntimeException e) {
            // the camera was released
        }
    }
}
