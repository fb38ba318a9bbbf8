package cn.quaviro.dfchatlib.ui.activity.moment.bean;

/**
 * Button the moments page puts at the right of the title.
 */
public class TitleRightBean {
    private String icon;
    private String functionName;
    private String title;
    private boolean isRightmost;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean getIsRightmost() {
        return isRightmost;
    }

    public void setIsRightmost(boolean isRightmost) {
        this.isRightmost = isRightmost;
    }
}
