package com.app.jagles.helper.voice;

/**
 * Stand-in for the camera SDK's two-way audio helper; only its result listener is used.
 */
public class VoiceHelper {

    /** Result of starting a call: 0 is success. */
    public interface OnCallingResultListener {
        void onCallingResult(int result);
    }
}
