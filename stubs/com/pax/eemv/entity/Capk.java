// Stand-in for the PAX EMV kernel (com.pax.eemv): a certification authority public key.
package com.pax.eemv.entity;

public class Capk {
    private byte[] rid;
    private byte keyID;
    private byte[] modul;
    private byte[] checkSum;
    private byte hashInd;
    private byte[] expDate;
    private byte[] exponent;
    private byte arithInd;

    public void setRid(byte[] rid) {
        this.rid = rid;
    }

    public void setKeyID(byte keyID) {
        this.keyID = keyID;
    }

    public void setModul(byte[] modul) {
        this.modul = modul;
    }

    public void setCheckSum(byte[] checkSum) {
        this.checkSum = checkSum;
    }

    public void setHashInd(byte hashInd) {
        this.hashInd = hashInd;
    }

    public void setExpDate(byte[] expDate) {
        this.expDate = expDate;
    }

    public void setExponent(byte[] exponent) {
        this.exponent = exponent;
    }

    public void setArithInd(byte arithInd) {
        this.arithInd = arithInd;
    }
}
