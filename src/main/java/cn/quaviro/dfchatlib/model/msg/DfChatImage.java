package cn.quaviro.dfchatlib.model.msg;

/**
 * Payload of an IMG message: the picture's address and size.
 */
public class DfChatImage {
    private String content;
    private double height;
    private double width;
    private byte[] uploadData;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public byte[] getUploadData() {
        return uploadData;
    }

    public void setUploadData(byte[] uploadData) {
        this.uploadData = uploadData;
    }
}
