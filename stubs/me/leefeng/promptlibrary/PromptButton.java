// Stand-in for PromptLibrary (me.leefeng:promptlibrary) PromptButton: text, colour and listener of a sheet button.
package me.leefeng.promptlibrary;

import android.graphics.Color;

public class PromptButton {
    private final String text;
    private int textColor = Color.BLACK;
    private PromptButtonListener listener;

    public PromptButton(String text, PromptButtonListener listener) {
        this.text = text;
        this.listener = listener;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public PromptButtonListener getListener() {
        return listener;
    }

    public void setListener(PromptButtonListener listener) {
        this.listener = listener;
    }
}
