package com.pax.cocoa.posapi.ped;

/**
 * Data recovered with a PIN pad RSA key, with the key's information.
 */
public class RSARecoverInfo {
    private byte[] data;
    private byte[] keyInfo;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getKeyInfo() {
        return keyInfo;
    }

    public void setKeyInfo(byte[] keyInfo) {
        this.keyInfo = keyInfo;
    }
}
