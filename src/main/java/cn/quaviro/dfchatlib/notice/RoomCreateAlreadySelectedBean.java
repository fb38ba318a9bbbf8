/*
 * Pairs an event code with a long account id. The only constructor requires both, and setters can
 * change them afterwards.
 */
package cn.quaviro.dfchatlib.notice;

public class RoomCreateAlreadySelectedBean {
    private int event;
    private long account;

    public RoomCreateAlreadySelectedBean(int event, long account) {
        this.event = event;
        this.account = account;
    }

    public int getEvent() {
        return event;
    }

    public void setEvent(int event) {
        this.event = event;
    }

    public long getAccount() {
        return account;
    }

    public void setAccount(long account) {
        this.account = account;
    }
}
