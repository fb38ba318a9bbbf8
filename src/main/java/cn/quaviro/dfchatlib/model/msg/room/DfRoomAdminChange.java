package cn.quaviro.dfchatlib.model.msg.room;

/**
 * Payload of a group admin change.
 */
public class DfRoomAdminChange {
    private String tips;

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
