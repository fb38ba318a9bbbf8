/*
 * Same codes as ECryptOperate: ENCRYPT is 0x01 and DECRYPT is 0x00; use the getter, not ordinal.
 */
package com.pax.cocoa.posapi.ped;

public enum EPedDesMode {
  ENCRYPT((byte) 0x01),
  DECRYPT((byte) 0x00);

  private byte pedDesMode;

  EPedDesMode(byte pedDesMode) {
    this.pedDesMode = pedDesMode;
  }

  public byte getPedDesMode() {
    return pedDesMode;
  }
}
