/*
 * Pairs a moment event code with an optional media-upload JSON string. The one-argument
 * constructor leaves the JSON null, and the code is stored without being checked.
 */
package cn.quaviro.dfchatlib.notice;

public class MomentEventBean {
    private int event;
    private String uploadMediaJson;

    public MomentEventBean(int event) {
        this.event = event;
    }

    public MomentEventBean(int event, String uploadMediaJson) {
        this.event = event;
        this.uploadMediaJson = uploadMediaJson;
    }

    public int getEvent() {
        return event;
    }

    public void setEvent(int event) {
        this.event = event;
    }

    public String getUploadMediaJson() {
        return uploadMediaJson;
    }

    public void setUploadMediaJson(String uploadMediaJson) {
        this.uploadMediaJson = uploadMediaJson;
    }
}
