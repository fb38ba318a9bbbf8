package cn.quaviro.dfchatlib.model;

/**
 * Size in pixels at which a chat image is shown.
 */
public class ChatImageDisplay {
    private final int width;
    private final int height;

    public ChatImageDisplay(double width, double height) {
       this.width = (int) width;
       this.height = (int) height;
    }

    public int getWidth() {
       return width;
    }

    public int getHeight() {
       return height;
    }
}
