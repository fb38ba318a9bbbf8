// Stand-in for the PAX EMV kernel (com.pax.eemv): the terminal configuration.
package com.pax.eemv.entity;

public class Config {
    private byte[] capability;
    private byte[] countryCode;
    private byte[] exCapability;
    private byte forceOnline;
    private byte getDataPIN;
    private byte[] merchCateCode;
    private byte[] referCurrCode;
    private long referCurrCon;
    private byte referCurrExp;
    private byte surportPSESel;
    private byte termType;
    private byte[] transCurrCode;
    private byte transCurrExp;
    private byte transType;
    private String termId;
    private String merchId;
    private String merchName;
    private byte[] termAIP;
    private byte bypassPin;

    public void setCapability(byte[] capability) {
        this.capability = capability;
    }

    public void setCountryCode(byte[] countryCode) {
        this.countryCode = countryCode;
    }

    public void setExCapability(byte[] exCapability) {
        this.exCapability = exCapability;
    }

    public void setForceOnline(byte forceOnline) {
        this.forceOnline = forceOnline;
    }

    public void setGetDataPIN(byte getDataPIN) {
        this.getDataPIN = getDataPIN;
    }

    public void setMerchCateCode(byte[] merchCateCode) {
        this.merchCateCode = merchCateCode;
    }

    public void setReferCurrCode(byte[] referCurrCode) {
        this.referCurrCode = referCurrCode;
    }

    public void setReferCurrCon(long referCurrCon) {
        this.referCurrCon = referCurrCon;
    }

    public void setReferCurrExp(byte referCurrExp) {
        this.referCurrExp = referCurrExp;
    }

    public void setSurportPSESel(byte surportPSESel) {
        this.surportPSESel = surportPSESel;
    }

    public void setTermType(byte termType) {
        this.termType = termType;
    }

    public void setTransCurrCode(byte[] transCurrCode) {
        this.transCurrCode = transCurrCode;
    }

    public void setTransCurrExp(byte transCurrExp) {
        this.transCurrExp = transCurrExp;
    }

    public void setTransType(byte transType) {
        this.transType = transType;
    }

    public void setTermId(String termId) {
        this.termId = termId;
    }

    public void setMerchId(String merchId) {
        this.merchId = merchId;
    }

    public void setMerchName(String merchName) {
        this.merchName = merchName;
    }

    public void setTermAIP(byte[] termAIP) {
        this.termAIP = termAIP;
    }

    public void setBypassPin(byte bypassPin) {
        this.bypassPin = bypassPin;
    }
}
