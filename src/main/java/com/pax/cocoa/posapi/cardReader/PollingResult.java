package com.pax.cocoa.posapi.cardReader;

/**
 * What card polling found: how it ended, on which reader, and the card's data (tracks of a swiped
 * card, serial number of a contactless card).
 */
public class PollingResult {
    private EOperationType operationType;
    private EReaderType readerType;
    private String track1;
    private String track2;
    private String track3;
    private byte[] serialInfo;

    public EOperationType getOperationType() {
        return operationType;
    }

    public void setOperationType(EOperationType operationType) {
        this.operationType = operationType;
    }

    public EReaderType getReaderType() {
        return readerType;
    }

    public void setReaderType(EReaderType readerType) {
        this.readerType = readerType;
    }

    public String getTrack1() {
        return track1;
    }

    public void setTrack1(String track1) {
        this.track1 = track1;
    }

    public String getTrack2() {
        return track2;
    }

    public void setTrack2(String track2) {
        this.track2 = track2;
    }

    public String getTrack3() {
        return track3;
    }

    public void setTrack3(String track3) {
        this.track3 = track3;
    }

    public byte[] getSerialInfo() {
        return serialInfo;
    }

    public void setSerialInfo(byte[] serialInfo) {
        this.serialInfo = serialInfo;
    }
}
