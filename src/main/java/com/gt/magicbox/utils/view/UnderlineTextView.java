/*
 * Paints a grey bar underlineHeight pixels tall across the bottom of a TextView. Any bottom
 * padding passed through setPadding is increased by that height, so text positioned by it stays
 * above the bar.
 */
package com.gt.magicbox.utils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class UnderlineTextView extends TextView {

    private final Paint paint = new Paint();
    private int underlineHeight = 1;

    public UnderlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        // Example: bottom padding 8 becomes 9 with the default height of 1.
        super.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom + underlineHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.parseColor("#999999"));
        // Drawn after the text, across the full width, covering rows getHeight()-1 to getHeight().
        canvas.drawRect(0, getHeight() - underlineHeight, getWidth(), getHeight(), paint);
    }

}
