// Stand-in for zxinglibrary (com.github.yuzhiqiang1993:zxing) AutoFocusManager: focuses the open camera on a point of the screen.
package com.yzq.zxinglibrary.camera;

import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;

import java.util.Collections;

@SuppressWarnings("deprecation")
public class AutoFocusManager {
    private final Camera camera;

    AutoFocusManager(Camera camera) {
        this.camera = camera;
    }

    /** Focuses on point (screen pixels of a screenWidth by screenHeight screen), then calls callback. */
    public void focus(int screenWidth, int screenHeight, Point point, Camera.AutoFocusCallback callback) {
        try {
            Camera.Parameters parameters = camera.getParameters();
            if (parameters.getMaxNumFocusAreas() > 0 && screenWidth > 0 && screenHeight > 0) {
                int x = point.x * 2000 / screenWidth - 1000;
                int y = point.y * 2000 / screenHeight - 1000;
                Rect area = new Rect(Math.max(-1000, x - 100), Math.max(-1000, y - 100),
                        Math.min(1000, x + 100), Math.min(1000, y + 100));
                parameters.setFocusAreas(Collections.singletonList(new Camera.Area(area, 1000)));
                camera.setParameters(parameters);
            }
            camera.cancelAutoFocus();
            camera.autoFocus(callback);
        } catch (RuntimeException e) {
            // the camera was released or cannot focus now
        }
    }
}
