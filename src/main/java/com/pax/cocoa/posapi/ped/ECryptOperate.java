/*
 * Crypt direction as a byte code: ENCRYPT is 0x01 and DECRYPT is 0x00, unlike their ordinals.
 */
package com.pax.cocoa.posapi.ped;

public enum ECryptOperate {
  ENCRYPT((byte) 0x01),
  DECRYPT((byte) 0x00);

  private byte cryptOperate;
  ECryptOperate(byte cryptOperate) {
    this.cryptOperate = cryptOperate;
  }

  public byte getCryptOperate() {
    return cryptOperate;
  }
}
