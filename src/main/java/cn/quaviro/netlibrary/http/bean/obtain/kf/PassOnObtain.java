package cn.quaviro.netlibrary.http.bean.obtain.kf;

import java.util.List;

/** A page of customers passed on to this account. */
public class PassOnObtain {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private long id;
        private long customerAccount;
        private String customerNickName;
        private String customerHeadUrl;
        private long createTime;

        public long getId() {
            return id;
        }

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
