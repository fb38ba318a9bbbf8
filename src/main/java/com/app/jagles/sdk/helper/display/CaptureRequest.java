package com.app.jagles.sdk.helper.display;

/** One capture asked of the renderer: where the picture goes, and the request code and capture type it was sent with. */
public class CaptureRequest {
    public int code;
    public int type;
    private final String mAbsolutePath;

    public CaptureRequest(String absolutePath) {
        mAbsolutePath = absolutePath;
    }

    public boolean is(int requestCode) {
        return code == requestCode;
    }

    public String getAbsolutePath() {
        return mAbsolutePath;
    }
}
