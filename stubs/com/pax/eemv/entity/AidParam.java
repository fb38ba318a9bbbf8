// Stand-in for the PAX EMV kernel (com.pax.eemv): an application (AID) the terminal accepts, with its risk parameters.
package com.pax.eemv.entity;

public class AidParam {
    private byte[] aid;
    private byte selFlag;
    private byte[] version;
    private byte[] tacDefault;
    private byte[] tacOnline;
    private byte[] tacDenial;
    private long floorLimit;
    private byte floorLimitCheck;
    private long threshold;
    private byte maxTargetPer;
    private byte targetPer;
    private byte[] dDol;
    private byte onlinePin;
    private long ecTTLVal;
    private byte ecTTLFlag;
    private long rdClssFLmt;
    private byte rdClssFLmtFlag;
    private long rdClssTxnLmt;
    private byte rdClssTxnLmtFlag;
    private long rdCVMLmt;
    private byte rdCVMLmtFlag;

    public void setAid(byte[] aid) {
        this.aid = aid;
    }

    public void setSelFlag(byte selFlag) {
        this.selFlag = selFlag;
    }

    public void setVersion(byte[] version) {
        this.version = version;
    }

    public void setTacDefault(byte[] tacDefault) {
        this.tacDefault = tacDefault;
    }

    public void setTacOnline(byte[] tacOnline) {
        this.tacOnline = tacOnline;
    }

    public void setTacDenial(byte[] tacDenial) {
        this.tacDenial = tacDenial;
    }

    public void setFloorLimit(long floorLimit) {
        this.floorLimit = floorLimit;
    }

    public void setFloorLimitCheck(byte floorLimitCheck) {
        this.floorLimitCheck = floorLimitCheck;
    }

    public void setThreshold(long threshold) {
        this.threshold = threshold;
    }

    public void setMaxTargetPer(byte maxTargetPer) {
        this.maxTargetPer = maxTargetPer;
    }

    public void setTargetPer(byte targetPer) {
        this.targetPer = targetPer;
    }

    public void setdDol(byte[] dDol) {
        this.dDol = dDol;
    }

    public void setOnlinePin(byte onlinePin) {
        this.onlinePin = onlinePin;
    }

    public void setEcTTLVal(long ecTTLVal) {
        this.ecTTLVal = ecTTLVal;
    }

    public void setEcTTLFlag(byte ecTTLFlag) {
        this.ecTTLFlag = ecTTLFlag;
    }

    public void setRdClssFLmt(long rdClssFLmt) {
        this.rdClssFLmt = rdClssFLmt;
    }

    public void setRdClssFLmtFlag(byte rdClssFLmtFlag) {
        this.rdClssFLmtFlag = rdClssFLmtFlag;
    }

    public void setRdClssTxnLmt(long rdClssTxnLmt) {
        this.rdClssTxnLmt = rdClssTxnLmt;
    }

    public void setRdClssTxnLmtFlag(byte rdClssTxnLmtFlag) {
        this.rdClssTxnLmtFlag = rdClssTxnLmtFlag;
    }

    public void setRdCVMLmt(long rdCVMLmt) {
        this.rdCVMLmt = rdCVMLmt;
    }

    public void setRdCVMLmtFlag(byte rdCVMLmtFlag) {
        this.rdCVMLmtFlag = rdCVMLmtFlag;
    }

    public byte[] getAid() {
        return aid;
    }

    public byte getSelFlag() {
        return selFlag;
    }
}
