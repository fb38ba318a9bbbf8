package cn.quaviro.dfchatlib.model;

/**
 * Payload telling how many group announcements are unread.
 */
public class BulletinNoticeReadBean {
    private int unreadCount;

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
