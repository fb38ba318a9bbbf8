/*
 * Key check modes, each tied to a one-byte code from getCheckMode, running 0x00 to 0x04.
 */
package com.pax.cocoa.posapi.ped;

public enum ECheckMode {
  KCV_NONE((byte)0x00),
  KCV_ENCRYPT_0((byte)0x01),
  KCV_ENCRYPT_FIX_DATA((byte)0x02),
  KCV_MAC_INPUT_DATA((byte)0x03),
  KCV_SM4_ENCRYPT_0((byte)0x04);

  private byte checkMode;

  ECheckMode(byte checkMode) {
    this.checkMode = checkMode;
  }

  public byte getCheckMode() {
    return checkMode;
  }
}
