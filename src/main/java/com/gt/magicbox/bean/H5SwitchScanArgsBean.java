package com.gt.magicbox.bean;

import java.io.Serializable;

/**
 * How an H5 page wants the switchable scan screen: its title, tip, button text and whether a second
 * card may be read.
 */
public class H5SwitchScanArgsBean implements Serializable {
    private String toolbarTitle;
    private String tip;
    private String buttonText;
    private boolean hasSecondaryCard;

    public H5SwitchScanArgsBean(String toolbarTitle, String tip, String buttonText) {
        this.toolbarTitle = toolbarTitle;
        this.tip = tip;
        this.buttonText = buttonText;
    }

    public H5SwitchScanArgsBean(String toolbarTitle, String tip, String buttonText, boolean hasSecondaryCard) {
        this(toolbarTitle, tip, buttonText);
        this.hasSecondaryCard = hasSecondaryCard;
    }

    public String getToolbarTitle() {
        return toolbarTitle;
    }

    public String getTip() {
        return tip;
    }

    public String getButtonText() {
        return buttonText;
    }

    public boolean isHasSecondaryCard() {
        return hasSecondaryCard;
    }
}
