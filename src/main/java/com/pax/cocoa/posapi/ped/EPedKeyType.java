/*
 * Key type codes. No constant uses 0x06, and the SM2 and SM4 entries use 0x30 to 0x35, listed out
 * of numeric order.
 */
package com.pax.cocoa.posapi.ped;

public enum EPedKeyType {
  TLK((byte) 0x01),
  TMK((byte) 0x02),
  TPK((byte) 0x03),
  TAK((byte) 0x04),
  TDK((byte) 0x05),
  TIK((byte) 0x07),
  SM2_PUB_KEY((byte) 0x31),
  SM2_PVT_KEY((byte) 0x30),

  SM4_TAK((byte) 0x34),
  SM4_TDK((byte) 0x35),
  SM4_TMK((byte) 0x32),
  SM4_TPK((byte) 0x33);

  private byte pedKeyType;

  EPedKeyType(byte pedKeyType) {
    this.pedKeyType = pedKeyType;
  }
  public byte getPedkeyType() {
    return pedKeyType;
  }
}
