package cn.quaviro.dfchatlib.notice;

/**
 * Posted on RxBusChat when a friend must leave the friend list: by position, or by account when blacklisted or deleted.
 */
public class NoticeFriendListBean {
    private int position = -1;
    private String account;
    private boolean blacklistDelete;

    public NoticeFriendListBean(int position) {
       this.position = position;
    }

    public NoticeFriendListBean(int position, boolean blacklistDelete) {
       this.position = position;
       this.blacklistDelete = blacklistDelete;
    }

    public NoticeFriendListBean(String account, boolean blacklistDelete) {
       this.account = account;
       this.blacklistDelete = blacklistDelete;
    }

    public int getPosition() {
       return position;
    }

    public String getAccount() {
       return account;
    }

    public boolean isBlacklistDelete() {
       return blacklistDelete;
    }
}
