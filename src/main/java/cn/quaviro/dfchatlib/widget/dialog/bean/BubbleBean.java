package cn.quaviro.dfchatlib.widget.dialog.bean;

/**
 * Entry of the long-press menu of a message.
 */
public class BubbleBean {
    private final String title;
    private final int icon;

    public BubbleBean(String title, int icon) {
       this.title = title;
       this.icon = icon;
    }

    public String getTitle() {
       return title;
    }

    public int getIcon() {
       return icon;
    }
}
