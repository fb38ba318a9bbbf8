package com.gt.magicbox.bean;

import java.io.Serializable;

/** The shift now running, with the device it runs on. */
public class ShiftRecordsAllBean implements Serializable {
    private ShiftRecordsBean shiftRecords;

    public ShiftRecordsBean getShiftRecords() {
        return shiftRecords;
    }

    public static class ShiftRecordsBean extends ShiftRecordsBeanV2.ShiftRecordsBean implements Serializable {
        private long eqId;

        public long getEqId() {
            return eqId;
        }
    }
}
