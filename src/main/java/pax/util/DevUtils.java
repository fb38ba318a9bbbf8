/*
 * Builds a DEVICE_INFO from two system properties and then tries to fill it from the native
 * device-info call. isFWSupport ends as 1 only when that native call returns 0; an IOException or
 * a missing native library leaves it at 0.
 */
package pax.util;

import android.os.SystemProperties;

import com.pax.api.model.DEVICE_INFO;

import java.io.IOException;

public class DevUtils {

    private static DEVICE_INFO deviceInfo;

    public static DEVICE_INFO getDeviceInfo() {
        // Each call makes a new object; the static field only keeps the most recent one.
        deviceInfo = new DEVICE_INFO();

        deviceInfo.platformId = getPlatformId();
        deviceInfo.deviceType = getDeviceType();

        deviceInfo.isFWSupport = 0;
        // The serialized bytes are passed as the buffer the native call writes into, and they are
        // read back into the object only on a return of 0.
        byte[] infos = deviceInfo.serialToBuffer();
        try {
            if (OsPaxApi.getDeviceInfo(infos) == 0) {
                deviceInfo.serialFromBuffer(infos);
                deviceInfo.isFWSupport = 1;
            }
        } catch (IOException e) {
            e.printStackTrace();
            deviceInfo.isFWSupport = 0;
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            deviceInfo.isFWSupport = 0;
        }
        return deviceInfo;
    }

    private static  String getPlatformId(){
        return SystemProperties.get("ro.platform.id");
    }

    private static String getDeviceType(){
        String deviceType = SystemProperties.get("ro.product.model");
        // A null property becomes an empty string, so callers always get a non-null type.
        return null != deviceType ? deviceType.toUpperCase() : "";
    }
}
