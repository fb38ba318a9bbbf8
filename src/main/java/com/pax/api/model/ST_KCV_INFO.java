package com.pax.api.model;

/**
 * How a written key is checked (iCheckMode, see ECheckMode) and the check data: aucCheckBuf[0] is the
 * length of the check value that follows.
 */
public class ST_KCV_INFO {
    public int iCheckMode;
    public byte[] aucCheckBuf = new byte[128];
}
