/*
 * DUKPT MAC mode codes in three groups, 0x0n, 0x2n and 0x4n, each with a low digit from 0 to 2.
 */
package com.pax.cocoa.posapi.ped;

public enum EDUKPTMacMode {
  MODE_00((byte) 0x00),
  MODE_01((byte) 0x01),
  MODE_02((byte) 0x02),
  MODE_20((byte) 0x20),
  MODE_21((byte) 0x21),
  MODE_22((byte) 0x22),
  MODE_40((byte) 0x40),
  MODE_41((byte) 0x41),
  MODE_42((byte) 0x42);

  private byte dukptMacMode;

  EDUKPTMacMode(byte dukptMacMode) {
    this.dukptMacMode = dukptMacMode;
  }

  public byte getDUKPTMacMode() {
    return dukptMacMode;
  }
}
