/*
 * Holds one chat-level event code, normally one of the five constants, plus an online flag. Only
 * the two-argument constructor sets the flag, so it stays false otherwise.
 */
package cn.quaviro.dfchatlib.notice;

public class DfChatEventBean {

    public static final int DF_CHAT_EVENT_ONLINE_CHANGE = 0x01;
    public static final int DF_CHAT_EVENT_MOMENT_CHANGE = 0x02;

    public static final int DF_CHAT_EVENT_ORIGIN_CHANGE = 0x03;

    public static final int DF_CHAT_EVENT_NEW_FRIEND = 0x04;

    public static final int DF_CHAT_EVENT_BUS_ACCOUNT_FINISH = 0x05;


    /**
     * Event code, stored as given and not checked against the constants, so any int is accepted.
     */
    private int event;
    private boolean onlineStatus;

    public DfChatEventBean(int event) {
        this.event = event;
    }

    public DfChatEventBean(int event, boolean onlineStatus) {
        this.event = event;
        this.onlineStatus = onlineStatus;
    }

    public int getEvent() {
        return event;
    }

    public void setEvent(int event) {
        this.event = event;
    }

    public boolean isOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(boolean onlineStatus) {
        this.onlineStatus = onlineStatus;
    }
}
