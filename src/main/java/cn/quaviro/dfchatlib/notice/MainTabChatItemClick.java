package cn.quaviro.dfchatlib.notice;

/**
 * Posted on RxBusChat when the message tab of the main screen is tapped: event 0 for a single tap,
 * 1 for a double tap.
 */
public class MainTabChatItemClick {
    private final int event;

    public MainTabChatItemClick(int event) {
        this.event = event;
    }

    public int getEvent() {
        return event;
    }
}
