/*
 * DUKPT PIN block modes: each 0x2n code pairs with the _INC variant 0x0n of the same format, for
 * example ISO9564_0 0x20 and ISO9564_0_INC 0x00.
 */
package com.pax.cocoa.posapi.ped;

public enum EDUKPTPinMode {
  ISO9564_0_INC((byte) 0x00),
  ISO9564_1_INC((byte) 0x01),
  ISO9564_2_INC((byte) 0x02),
  HKEPS_INC((byte) 0x03),
  ISO9564_0((byte) 0x20),
  ISO9564_1((byte) 0x21),
  ISO9564_2((byte) 0x22),
  HKEPS((byte) 0x23);

  private byte dukptPinMode;

  EDUKPTPinMode(byte dukptPinMode) {
    this.dukptPinMode = dukptPinMode;
  }

  public byte getDUKPTPinMode() {
    return dukptPinMode;
  }
}
