package com.app.jagles.device;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;

/**
 * Test stand-in for the two native calls DeviceRecover takes from the JAVideo library (which has
 * no JVM build): the request packet is "JARC" followed by the device id; a reply starting with
 * "JARC" and a status byte of 0 means recovered.
 */
@Implements(DeviceRecover.class)
public class ShadowDeviceRecover {
    static final byte[] MAGIC = "JARC".getBytes(StandardCharsets.US_ASCII);

    @Implementation
    protected byte[] packaging(String devID) {
        byte[] id = devID.getBytes(StandardCharsets.US_ASCII);
        byte[] packet = new byte[MAGIC.length + id.length];
        System.arraycopy(MAGIC, 0, packet, 0, MAGIC.length);
        System.arraycopy(id, 0, packet, MAGIC.length, id.length);
        return packet;
    }

    @Implementation
    protected int parsing(byte[] buffer) {
        for (int i = 0; i < MAGIC.length; i++) {
            if (buffer[i] != MAGIC[i]) {
                return DeviceRecover.OnRecoverResultListener.RESULT_FAIL;
            }
        }
        return buffer[MAGIC.length] == 0
                ? DeviceRecover.OnRecoverResultListener.RESULT_SUCCESS
                : DeviceRecover.OnRecoverResultListener.RESULT_FAIL;
    }
}
