/*
 * A class with no members, so its instances carry only their type.
 */
package com.gt.magicbox.setting.printersetting.usb;

public class RxBusUsbMsg {
}
