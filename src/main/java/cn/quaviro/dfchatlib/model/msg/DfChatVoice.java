/*
 * Holds a voice chat message as a content String plus a length, and both start as null.
 */
package cn.quaviro.dfchatlib.model.msg;

public class DfChatVoice {

    private String content;
    /**
     * Because this is a boxed Double, a caller that unboxes an unset length gets a
     * NullPointerException.
     */
    private Double lengthTime;


    public Double getLengthTime() {
        return lengthTime;
    }

    public void setLengthTime(Double lengthTime) {
        this.lengthTime = lengthTime;
    }


    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
