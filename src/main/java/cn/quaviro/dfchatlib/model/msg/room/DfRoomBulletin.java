package cn.quaviro.dfchatlib.model.msg.room;

/**
 * Payload of a new group announcement.
 */
public class DfRoomBulletin {
    private String bulletin;

    public String getBulletin() {
        return bulletin;
    }

    public void setBulletin(String bulletin) {
        this.bulletin = bulletin;
    }
}
