package com.pax.cocoa.posapi.ped;

/**
 * An SM2 key pair made by the PIN pad.
 */
public class SM2KeyPair {
    private byte[] pubKey;
    private byte[] pvtKey;

    public byte[] getPubKey() {
        return pubKey;
    }

    public void setPubKey(byte[] pubKey) {
        this.pubKey = pubKey;
    }

    public byte[] getPvtKey() {
        return pvtKey;
    }

    public void setPvtKey(byte[] pvtKey) {
        this.pvtKey = pvtKey;
    }
}
