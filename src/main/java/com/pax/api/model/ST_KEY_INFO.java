package com.pax.api.model;

/**
 * A key to write into the PIN pad: the destination key (type, index, value) and the key that
 * encrypts it (type, index; index 0 = value in clear).
 */
public class ST_KEY_INFO {
    public byte ucSrcKeyType;
    public byte ucSrcKeyIdx;
    public byte ucDstKeyType;
    public byte ucDstKeyIdx;
    public int iDstKeyLen;
    public byte[] aucDstKeyValue = new byte[24];
}
