// Stand-in for the Baidu face SDK (com.baidu.idl.face.platform) ILivenessStrategy: the liveness module fed with camera preview frames.
package com.baidu.idl.face.platform;

public interface ILivenessStrategy {
    void setLivenessStrategyStatusCallback(ILivenessStrategyCallback callback);

    /** Checks one preview frame (NV21). */
    void livenessStrategy(byte[] imageData);

    void reset();
}
