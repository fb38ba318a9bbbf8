package cn.quaviro.dfchatlib.notice;

/**
 * Posted on RxBusChat when the unread counts change: chat messages, forwarded (transmit) messages
 * and moments.
 */
public class ConversationUnreadCountBean {
    private final int count;
    private final int transmitCount;
    private final int momentCount;

    public ConversationUnreadCountBean(int count, int transmitCount, int momentCount) {
        this.count = count;
        this.transmitCount = transmitCount;
        this.momentCount = momentCount;
    }

    public int getCount() {
        return count;
    }

    public int getTransmitCount() {
        return transmitCount;
    }

    public int getMomentCount() {
        return momentCount;
    }
}
