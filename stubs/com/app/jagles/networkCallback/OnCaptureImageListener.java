package com.app.jagles.networkCallback;

/** Stand-in for the camera SDK's renderer callback for a screenshot (success 1/0, render index, request code). */
public interface OnCaptureImageListener {
    void OnCaptureImage(int success, int index, int requestCode);
}
