package cn.quaviro.dfchatlib.model.msg;

/**
 * Payload of a VIDEO or VOICE message: the file's address, length in seconds and size.
 */
public class DfChatVideo {
    private String content;
    private Double lengthTime;
    private double height;
    private double width;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Double getLengthTime() {
        return lengthTime;
    }

    public void setLengthTime(Double lengthTime) {
        this.lengthTime = lengthTime;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public double getWidth() {
        return width;
    }

    public void setWidth(double width) {
        this.width = width;
    }
}
