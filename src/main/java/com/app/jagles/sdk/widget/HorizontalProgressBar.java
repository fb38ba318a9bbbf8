package com.app.jagles.sdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A flat bar filled to a percentage (0-100), for a firmware download. */
public class HorizontalProgressBar extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mValue;

    public HorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgressValue(int value) {
        mValue = Math.max(0, Math.min(100, value));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setColor(Color.rgb(0xE0, 0xE0, 0xE0));
        canvas.drawRect(0, 0, getWidth(), getHeight(), mPaint);
        mPaint.setColor(Color.rgb(0x72, 0xA1, 0x58));
        canvas.drawRect(0, 0, getWidth() * mValue / 100f, getHeight(), mPaint);
    }
}
