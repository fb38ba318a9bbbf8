package com.app.jagles.video;

/** Stand-in for the camera SDK's video connection; only its command-result listener is used. */
public class GLVideoConnect {

    /** Result of a device command: nResult 0 is success. */
    public interface OnCommandResultListener {
        void onCommandResult(int nType, int nResult, int iValue, String strEseeId);
    }
}
