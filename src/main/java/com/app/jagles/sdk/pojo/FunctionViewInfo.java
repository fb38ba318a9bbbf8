package com.app.jagles.sdk.pojo;

/**
 * One button of the live view's function bars, by key (see DisplayFunctionViewHelper): its label,
 * icons, and whether it is enabled, pressed and checkable (toggles when a click is handled).
 * Key 0 is an empty slot.
 */
public class FunctionViewInfo {
    private final int key;
    private final int textResId;
    private final int iconNormal;
    private final int iconPressed;
    private final boolean checkable;
    private boolean enabled = true;
    private boolean pressed;

    public FunctionViewInfo(int key, int textResId, int iconNormal, int iconPressed, boolean checkable) {
        this.key = key;
        this.textResId = textResId;
        this.iconNormal = iconNormal;
        this.iconPressed = iconPressed;
        this.checkable = checkable;
    }

    public int getKey() {
        return key;
    }

    public int getTextResId() {
        return textResId;
    }

    public int getIconNormal() {
        return iconNormal;
    }

    public int getIconPressed() {
        return iconPressed;
    }

    public boolean isCheckable() {
        return checkable;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isPressed() {
        return pressed;
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }
}
