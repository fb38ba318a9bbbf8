package com.pax.cocoa.posapi.ped;

/**
 * The IC card's RSA public key and random number for an enciphered offline PIN.
 */
public class RSAPinKey {
    private int modulusLen;
    private byte[] modulus;
    private byte[] exponent;
    private byte[] iccRandom;

    public RSAPinKey(int modulusLen, byte[] modulus, byte[] exponent, byte[] iccRandom) {
        this.modulusLen = modulusLen;
        this.modulus = modulus;
        this.exponent = exponent;
        this.iccRandom = iccRandom;
    }

    public int getModulusLen() {
        return modulusLen;
    }

    public byte[] getModulus() {
        return modulus;
    }

    public byte[] getExponent() {
        return exponent;
    }

    public byte[] getIccRandom() {
        return iccRandom;
    }
}
