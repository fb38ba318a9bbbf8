package com.app.jagles.listener;

/** Stand-in for the camera SDK's renderer callback for a capture by channel (success 1/0, render index, request code). */
public interface CaptureImageListener {
    void OnCaptureImage(int success, int index, int requestCode);
}
