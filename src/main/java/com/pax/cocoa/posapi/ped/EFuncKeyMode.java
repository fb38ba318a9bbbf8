/*
 * Function key mode codes; CLEAR_ALL's 0xFF is -1 as a signed Java byte.
 */
package com.pax.cocoa.posapi.ped;

public enum EFuncKeyMode {
  CLEAR_ALL((byte)0xFF),
  CLEAR_LAST((byte)0x01);

    private byte funcKeyMode;

    EFuncKeyMode(byte funcKeyMode) {
        this.funcKeyMode = funcKeyMode;
    }

    public byte getFuncKeyMode() {
        return funcKeyMode;
    }
}
