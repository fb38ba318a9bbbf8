package com.gt.printer.utils;

import cn.gt.logcenterlib.utils.DeviceInfo;

/**
 * The print module's name for the device facts of {@link DeviceInfo} (unique device id, app version).
 */
public class PhoneUtils extends DeviceInfo {
}
