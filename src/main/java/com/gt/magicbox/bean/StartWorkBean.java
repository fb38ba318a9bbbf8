/*
 * Holds one package-private shift id, zero until setShiftId assigns it.
 */
package com.gt.magicbox.bean;

/**
 * 开班模式
 */

public class StartWorkBean
{
    long shiftId;

    public long getShiftId() {
        return shiftId;
    }

    public void setShiftId(long shiftId) {
        this.shiftId = shiftId;
    }
}
