package cn.quaviro.netlibrary.http.bean.obtain.kf;

import java.util.List;

/** A page of customers waiting in line. */
public class LineUpObtain {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private long id;
        private long customerAccount;
        private String nickName;
        private String headUrl;
        private long createTime;
        private List<KFMsg> msgList;

        public long getId() {
            return id;
        }

        public long getCustomerAccount() {
            return customerAccount;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public long getCreateTime() {
            return createTime;
        }

        public List<KFMsg> getMsgList() {
            return msgList;
        }
    }
}
