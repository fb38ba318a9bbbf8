package cn.quaviro.netlibrary.http.bean.obtain.room;

import java.util.List;

/** A page of requests to join rooms. */
public class RoomApplyRecordObtain {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private long id;
        private long roomNo;
        private long applyAccount;
        private String applyName;
        private String applyHeadUrl;
        private String msg;
        private int accepted;

        public long getId() {
            return id;
        }

        public long getRoomNo() {
            return roomNo;
        }

        public long getApplyAccount() {
            return applyAccount;
        }

        public String getApplyName() {
            return applyName;
        }

        public String getApplyHeadUrl() {
            return applyHeadUrl;
        }

        public String getMsg() {
            return msg;
        }

        public int getAccepted() {
            return accepted;
        }
    }
}
