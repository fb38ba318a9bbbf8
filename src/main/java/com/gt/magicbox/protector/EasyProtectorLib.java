package com.gt.magicbox.protector;

import android.content.Context;
import android.os.Build;

/**
 * 运行环境检测：判断是否运行在模拟器中
 */
public class EasyProtectorLib {
    private static final String[] EMULATOR_HARDWARE = {"goldfish", "ranchu", "vbox86", "nox", "ttvm_x86"};

    /**
     * 依据系统属性判断是否为模拟器，发现时把依据交给 callback（可为 null）
     */
    public static boolean checkIsRunningInEmulator(Context context, EmulatorCheckCallback callback) {
        CommandUtil commandUtil = CommandUtil.getSingleInstance();
        String hardware = commandUtil.getProperty("ro.hardware");
        String qemu = commandUtil.getProperty("ro.kernel.qemu");
        String flavor = commandUtil.getProperty("ro.build.flavor");
        String reason = null;
        if (hardware != null) {
            for (String name : EMULATOR_HARDWARE) {
                if (hardware.toLowerCase().contains(name)) {
                    reason = "hardware = " + hardware;
                    break;
                }
            }
        }
        if (reason == null && "1".equals(qemu)) {
            reason = "ro.kernel.qemu = 1";
        }
        if (reason == null && flavor != null && (flavor.contains("vbox") || flavor.contains("sdk_gphone"))) {
            reason = "flavor = " + flavor;
        }
        if (reason == null && Build.FINGERPRINT != null && Build.FINGERPRINT.startsWith("generic")) {
            reason = "fingerprint = " + Build.FINGERPRINT;
        }
        if (reason != null && callback != null) {
            callback.findEmulator(reason);
        }
        return reason != null;
    }
}
