package com.pax.cocoa.posapi.cardReader;

/**
 * Card reader kinds, as bits: magnetic stripe, contact IC card, contactless (RF) card.
 */
public enum EReaderType {
    MAG((byte) 0x01),
    ICC((byte) 0x02),
    PICC((byte) 0x04);

    private final byte eReaderType;

    EReaderType(byte eReaderType) {
        this.eReaderType = eReaderType;
    }

    public byte getEReaderType() {
        return eReaderType;
    }
}
