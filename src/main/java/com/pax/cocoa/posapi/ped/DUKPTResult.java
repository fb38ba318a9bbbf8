package com.pax.cocoa.posapi.ped;

/**
 * A DUKPT result: the output data and the key serial number (KSN) used.
 */
public class DUKPTResult {
    private byte[] result;
    private byte[] ksn;

    public byte[] getResult() {
        return result;
    }

    public void setResult(byte[] result) {
        this.result = result;
    }

    public byte[] getKsn() {
        return ksn;
    }

    public void setKsn(byte[] ksn) {
        this.ksn = ksn;
    }
}
