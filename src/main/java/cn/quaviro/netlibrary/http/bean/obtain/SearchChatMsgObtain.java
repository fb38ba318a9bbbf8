package cn.quaviro.netlibrary.http.bean.obtain;

import java.util.List;

/** A page of chat messages. */
public class SearchChatMsgObtain {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private String type;
        private int channel;
        private String fromAccount;
        private String toAccount;
        private long roomNo;
        private String payload;
        private long createTime;
        private long msgTime;
        private int read;
        private long readTime;
        private int selfRead;
        private int recall;
        private List<String> readAccounts;
        private String heads;
        private String name;

        public String getType() {
            return type;
        }

        public int getChannel() {
            return channel;
        }

        public String getFromAccount() {
            return fromAccount;
        }

        public String getToAccount() {
            return toAccount;
        }

        public long getRoomNo() {
            return roomNo;
        }

        public String getPayload() {
            return payload;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getMsgTime() {
            return msgTime;
        }

        public int getRead() {
            return read;
        }

        public long getReadTime() {
            return readTime;
        }

        public int getSelfRead() {
            return selfRead;
        }

        public int getRecall() {
            return recall;
        }

        public List<String> getReadAccounts() {
            return readAccounts;
        }

        public String getHeads() {
            return heads;
        }

        public void setHeads(String heads) {
            this.heads = heads;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
