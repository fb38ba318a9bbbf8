package cn.quaviro.netlibrary.http.bean.conversation;

/** An IM account of the business with its unread count. */
public class ConversationAccountObtain {
    private long account;
    private long busId;
    private String name;
    private String headUrl;
    private boolean defaultHeader;
    private int unread;

    public long getAccount() {
        return account;
    }

    public long getBusId() {
        return busId;
    }

    public String getName() {
        return name;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public boolean isDefaultHeader() {
        return defaultHeader;
    }

    public int getUnread() {
        return unread;
    }
}
