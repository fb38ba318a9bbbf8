package cn.quaviro.netlibrary.http.bean.obtain;

import java.util.List;

/** A page of friend requests. */
public class AddFriendObtain {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private long id;
        private String addRequester;
        private String requestNickName;
        private String requestHeaderUrl;
        private int source;
        private int accepted;
        private List<FriendRequestMsgsBean> friendRequestMsgs;

        public long getId() {
            return id;
        }

        public String getAddRequester() {
            return addRequester;
        }

        public String getRequestNickName() {
            return requestNickName;
        }

        public String getRequestHeaderUrl() {
            return requestHeaderUrl;
        }

        public int getSource() {
            return source;
        }

        public int getAccepted() {
            return accepted;
        }

        public List<FriendRequestMsgsBean> getFriendRequestMsgs() {
            return friendRequestMsgs;
        }
    }

    public static class FriendRequestMsgsBean {
        private String msg;

        public String getMsg() {
            return msg;
        }
    }
}
