/*
 * PIN block format codes. ISO9564_3 maps to 0x02, so codes can't be read off the names.
 */
package com.pax.cocoa.posapi.ped;

public enum EPinBlockMode {
  ISO9564_0((byte) 0x00),
  ISO9564_1((byte) 0x01),
  ISO9564_3((byte) 0x02),
  HKEPS((byte) 0x03);

  private byte pinBlockMode;
  EPinBlockMode(byte pinBlockMode) {
    this.pinBlockMode = pinBlockMode;
  }

  public byte getPinBlockMode() {
    return pinBlockMode;
  }
}
