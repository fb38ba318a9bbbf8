/*
 * Holds the display data for one list row: text, several int style values and two theme strings.
 * The five-argument constructor fills only the icon, background, title colour, title text and tip
 * text. homeThemeColor, homeThemeGradient, tipTextColor, bgColorEnd and bgColorCenter stay null or
 * 0 unless their setters are called. The no-argument constructor leaves every field at its
 * default.
 */
package com.gt.magicbox.bean;

/**
 * @Description: 分销列表
 */
public class DistributeAdapterBean {

    /**
     * These five fields are the only ones set by the five-argument constructor.
     */
    private int iconDrawable;
    private int bgColor;
    private int titleColor;
    private String titleText;
    private String tipText;

    /**
     * The theme values are strings, while the other style fields are ints. Nothing here converts
     * between the two forms.
     */
    private String homeThemeColor;
    private String homeThemeGradient;
    /**
     * tipTextColor, bgColorEnd and bgColorCenter are not set by either constructor and read 0
     * until set.
     */
    private int tipTextColor;
    private int bgColorEnd;
    private int bgColorCenter;

    public String getHomeThemeColor() {
        return homeThemeColor;
    }

    public void setHomeThemeColor(String homeThemeColor) {
        this.homeThemeColor = homeThemeColor;
    }

    public String getHomeThemeGradient() {
        return homeThemeGradient;
    }

    public void setHomeThemeGradient(String homeThemeGradient) {
        this.homeThemeGradient = homeThemeGradient;
    }

    public int getTipTextColor() {
        return tipTextColor;
    }

    public void setTipTextColor(int tipTextColor) {
        this.tipTextColor = tipTextColor;
    }

    public int getBgColorEnd() {
        return bgColorEnd;
    }

    public void setBgColorEnd(int bgColorEnd) {
        this.bgColorEnd = bgColorEnd;
    }

    public int getBgColorCenter() {
        return bgColorCenter;
    }

    public void setBgColorCenter(int bgColorCenter) {
        this.bgColorCenter = bgColorCenter;
    }

    /**
     * Leaves all strings null and all ints 0, so every value must be supplied through setters.
     */
    public DistributeAdapterBean() {
    }

    public DistributeAdapterBean(int iconDrawable, int bgColor, int titleColor, String titleText, String tipText) {
        // The explicit super() only calls Object's constructor, which is also what an implicit
        // call would do.
        super();
        this.iconDrawable = iconDrawable;
        this.bgColor = bgColor;
        this.titleColor = titleColor;
        this.titleText = titleText;
        this.tipText = tipText;
    }


    public int getIconDrawable() {
        return iconDrawable;
    }

    public void setIconDrawable(int iconDrawable) {
        this.iconDrawable = iconDrawable;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public String getTitleText() {
        return titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public String getTipText() {
        return tipText;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
    }
}
