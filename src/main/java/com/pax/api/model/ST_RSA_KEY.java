package com.pax.api.model;

/**
 * An RSA key for the PIN pad: modulus and exponent (lengths in bits) and the key information.
 */
public class ST_RSA_KEY {
    public int iModulusLen;
    public byte[] aucModulus = new byte[512];
    public int iExponentLen;
    public byte[] aucExponent = new byte[512];
    public byte[] aucKeyInfo = new byte[128];
}
