package cn.quaviro.dfchatlib.notice;

/**
 * Posted on RxBusChat to open a CRM page in the app: type 1 opens the customer details of memberId,
 * any other type opens url as it is.
 */
public class CrmMsgJumpBean {
    private final int type;
    private long memberId;
    private final String url;

    public CrmMsgJumpBean(int type, String url) {
        this.type = type;
        this.url = url;
    }

    public CrmMsgJumpBean(int type, long memberId, String url) {
        this(type, url);
        this.memberId = memberId;
    }

    public int getType() {
        return type;
    }

    public long getMemberId() {
        return memberId;
    }

    public String getUrl() {
        return url;
    }
}
