package cn.quaviro.dfchatlib.model;

/**
 * Item of the chat '+' panel: its icon and its label.
 */
public class KeyBordMore {
    private final int img;
    private final String text;

    public KeyBordMore(int img, String text) {
       this.img = img;
       this.text = text;
    }

    public int getImg() {
       return img;
    }

    public String getText() {
       return text;
    }
}
