package cn.quaviro.netlibrary.lsbean;

import java.util.List;

/** A page of a smoke detector's alarms. */
public class SmokeDetailsBean {
    private List<Device> records;

    public List<Device> getRecords() {
        return records;
    }

    public static class Device {
        private String gmtCreate;
        private String pushcontent;

        public String getGmtCreate() {
            return gmtCreate;
        }

        public String getPushcontent() {
            return pushcontent;
        }
    }
}
