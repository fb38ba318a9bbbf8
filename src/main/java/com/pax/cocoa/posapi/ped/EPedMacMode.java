/*
 * MAC mode codes 0x00 to 0x02, the same as the first three EDUKPTMacMode codes.
 */
package com.pax.cocoa.posapi.ped;

public enum EPedMacMode {
  MODE_00((byte) 0x00),
  MODE_01((byte) 0x01),
  MODE_02((byte) 0x02);

  private byte pedMacMode;

  EPedMacMode(byte pedMacMode) {
    this.pedMacMode = pedMacMode;
  }

  public byte getPedMacMode() {
    return pedMacMode;
  }
}
