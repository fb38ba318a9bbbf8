package cn.quaviro.dfchatlib.model;

/**
 * Entry of the "my applications" list: its icon and its name.
 */
public class MyApplicationItemBean {
    private final int resId;
    private final String name;

    public MyApplicationItemBean(int resId, String name) {
       this.resId = resId;
       this.name = name;
    }

    public int getResId() {
       return resId;
    }

    public String getName() {
       return name;
    }
}
