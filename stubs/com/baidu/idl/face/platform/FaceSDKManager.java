// Stand-in for the Baidu face SDK (com.baidu.idl.face.platform) FaceSDKManager: keeps the face config; its licence check stays in force and, with no licence server here, every licence is refused, so the SDK never becomes ready.
package com.baidu.idl.face.platform;

import android.content.Context;
import android.util.Log;

public class FaceSDKManager {
    private static final FaceSDKManager INSTANCE = new FaceSDKManager();
    private FaceConfig faceConfig = new FaceConfig();

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    /** Checks the licence: refused, so the SDK stays unusable. */
    public void initialize(Context context, String licenseID, String licenseFileName) {
        Log.w("FaceSDKManager", "face licence " + licenseID + " refused");
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public void setFaceConfig(FaceConfig faceConfig) {
        this.faceConfig = faceConfig;
    }
}
