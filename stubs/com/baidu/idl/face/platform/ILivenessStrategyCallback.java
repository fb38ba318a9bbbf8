// Stand-in for the Baidu face SDK (com.baidu.idl.face.platform) ILivenessStrategyCallback: told once how the liveness check ended.
package com.baidu.idl.face.platform;

import java.util.HashMap;

public interface ILivenessStrategyCallback {
    /** The check's status, the SDK's message and, on success, the best face images as Base64 by name. */
    void onLivenessCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap);
}
