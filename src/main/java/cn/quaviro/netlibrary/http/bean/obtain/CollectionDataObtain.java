package cn.quaviro.netlibrary.http.bean.obtain;

import java.util.List;

/** A page of collected messages. */
public class CollectionDataObtain {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private long id;
        private long account;
        private String source;
        private String type;
        private String payload;
        private String createTime;

        public long getId() {
            return id;
        }

        public long getAccount() {
            return account;
        }

        public String getSource() {
            return source;
        }

        public String getType() {
            return type;
        }

        public String getPayload() {
            return payload;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
