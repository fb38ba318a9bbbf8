// Stand-in for the Baidu face SDK (com.baidu.idl.face.platform) FaceSDKManager: keeps the face config; its licence check stays in force and, with no licence server here, every licence is refused, so the SDK never becomes ready and its liveness module answers every frame with the refusal.
package com.baidu.idl.face.platform;

import android.content.Context;
import android.util.Log;

public class FaceSDKManager {
    private static final FaceSDKManager INSTANCE = new FaceSDKManager();
    private FaceConfig faceConfig = new FaceConfig();
    /** Why the SDK is not ready: no licence checked yet, or the licence refused. */
    private String licenceError = "人脸识别SDK未初始化授权";

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    /** Checks the licence: refused, so the SDK stays unusable. */
    public void initialize(Context context, String licenseID, String licenseFileName) {
        Log.w("FaceSDKManager", "face licence " + licenseID + " refused");
        licenceError = "人脸识别授权校验失败";
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public void setFaceConfig(FaceConfig faceConfig) {
        this.faceConfig = faceConfig;
    }

    /** A liveness module; without a licence it checks no frame and ends the check with the licence error. */
    public ILivenessStrategy getLivenessStrategyModule() {
        return new ILivenessStrategy() {
            private ILivenessStrategyCallback callback;
            private boolean ended;

            @Override
            public void setLivenessStrategyStatusCallback(ILivenessStrategyCallback callback) {
                this.callback = callback;
            }

            @Override
            public void livenessStrategy(byte[] imageData) {
                if (ended || callback == null) {
                    return;
                }
                ended = true;
                callback.onLivenessCompletion(FaceStatusEnum.Error_LicenseRefused, licenceError, null);
            }

            @Override
            public void reset() {
                ended = false;
            }
        };
    }
}
