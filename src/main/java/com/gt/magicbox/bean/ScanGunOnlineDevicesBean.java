package com.gt.magicbox.bean;

import java.io.Serializable;
import java.util.List;

/** Devices a scan gun can send to. */
public class ScanGunOnlineDevicesBean implements Serializable {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean implements Serializable {
        private String code;
        private String eq_name;

        public String getCode() {
            return code;
        }

        public String getEq_name() {
            return eq_name;
        }
    }
}
