/*
 * DUKPT DES modes: bit 0 set means encryption and bit 1 set means CBC, so 0x03 is CBC encryption.
 */
package com.pax.cocoa.posapi.ped;

public enum EDUKPTDesMode {
  ECB_DECRYPTION((byte) 0x00),
  ECB_ENCRYPTION((byte) 0x01),
  CBC_DECRYPTION((byte) 0x02),
  CBC_ENCRYPTION((byte) 0x03);

  private byte dukptDesMode;

  EDUKPTDesMode(byte dukptDesMode) {
    this.dukptDesMode = dukptDesMode;
  }

  public byte getDUKPTDesMode() {
    return dukptDesMode;
  }
}
