package com.gt.magicbox.utils;

import android.os.Build;

/**
 * CPU 架构判断：摄像头 SDK 的本地库只有 arm 版本
 */
public class CpuUtils {
    private static final String[] SUPPORTED_ABIS = {"armeabi-v7a", "arm64-v8a", "armeabi"};

    public static boolean isSupportedAbiCpu() {
        if (Build.SUPPORTED_ABIS == null) {
            return false;
        }
        for (String abi : Build.SUPPORTED_ABIS) {
            for (String supported : SUPPORTED_ABIS) {
                if (supported.equals(abi)) {
                    return true;
                }
            }
        }
        return false;
    }
}
