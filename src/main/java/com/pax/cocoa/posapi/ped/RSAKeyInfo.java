/*
 * Holds RSA key parts for writeRSAKey. Modulus and exponent pass through Bytes.fillData with size
 * 512, and key info with size 128. The two lengths are set separately and never derived from the
 * data.
 */
package com.pax.cocoa.posapi.ped;

import com.pax.cocoa.tools.Bytes;

public class RSAKeyInfo {
    private int modulusLen = 0;
    private byte[] modulus = new byte[512];
    private int exponentLen = 0;
    private byte[] exponent = new byte[512];
    private byte[] keyInfo = new byte[128];

    public int getModulusLen() {
        return modulusLen;
    }

    public void setModulusLen(int modulusLen) {
        this.modulusLen = modulusLen;
    }

    public byte[] getModulus() {
        return modulus;
    }

    /**
     * Only the data is stored; setModulusLen must be called separately so the length matches.
     */
    public void setModulus(byte[] modulusData) {
        this.modulus = leftFillData(modulusData);
    }

    public int getExponentLen() {
        return exponentLen;
    }

    public void setExponentLen(int exponentLen) {
        this.exponentLen = exponentLen;
    }

    public byte[] getExponent() {
        return exponent;
    }

    public void setExponent(byte[] exponentData) {
        this.exponent = leftFillData(exponentData);
    }


    public byte[] getKeyInfo() {
        return keyInfo;
    }

    public void setKeyInfo(byte[] keyInfoData) {
        this.keyInfo = rightFillData(keyInfoData);
    }

    /**
     * Passes 512 minus the input length as the third argument, so a 256-byte input gives 256.
     */
    private byte[] leftFillData(byte[] input) {
        return Bytes.fillData(512, input, 512 - input.length);
    }

    /**
     * Passes 0 as the third argument where leftFillData passes 512 minus the length.
     */
    private byte[] rightFillData(byte[] input) {
        return Bytes.fillData(128, input, 0);
    }

}
