package com.pax.api.model;

/**
 * The IC card's RSA key for an enciphered offline PIN: modulus, exponent and the card's random number.
 */
public class RSA_PINKEY {
    public int modlen;
    public byte[] mod = new byte[256];
    public byte[] exp = new byte[4];
    public byte iccrandomlen;
    public byte[] iccrandom = new byte[8];
}
