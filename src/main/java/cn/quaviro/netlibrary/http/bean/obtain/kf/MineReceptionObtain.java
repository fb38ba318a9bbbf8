package cn.quaviro.netlibrary.http.bean.obtain.kf;

import java.util.List;

/** A page of the customers this account is receiving. */
public class MineReceptionObtain {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private long customerAccount;
        private String customerNickName;
        private String customerHeadUrl;
        private long createTime;

        public long getCustomerAccount() {
            return customerAccount;
        }

        public String getCustomerNickName() {
            return customerNickName;
        }

        public String getCustomerHeadUrl() {
            return customerHeadUrl;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
