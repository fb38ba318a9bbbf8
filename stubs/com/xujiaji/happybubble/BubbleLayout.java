package com.xujiaji.happybubble;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;

/** Stand-in for HappyBubble's bubble frame: a rounded box in the bubble colour around the content. */
public class BubbleLayout extends FrameLayout {
    private final GradientDrawable background = new GradientDrawable();

    public BubbleLayout(Context context) {
        super(context);
        setBackground(background);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
    }

    public void setBubbleColor(int color) {
        background.setColor(color);
    }

    public void setBubbleRadius(int radius) {
        background.setCornerRadius(radius);
    }
}
