// Stand-in for the symefen scan view's camera preview (vendor view backed by a native decoder): keeps the preview size and whether scanning runs.
package com.symefen.scanview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class Preview extends SurfaceView {
    protected int previewWidth = 640;
    protected int previewHeight = 480;
    protected boolean scanning;

    public Preview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPreviewSize(int width, int height) {
        previewWidth = width;
        previewHeight = height;
    }

    public void startScanning() {
        scanning = true;
    }
}
