// Stand-in for the PAX EMV kernel (com.pax.eemv): an application of the card that the terminal also accepts (candidate list entry).
package com.pax.eemv.entity;

public class CandList {
    private final byte[] aid;

    public CandList(byte[] aid) {
        this.aid = aid;
    }

    public byte[] getAid() {
        return aid;
    }
}
