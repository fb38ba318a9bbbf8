package com.app.jagles.sdk.zxing.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/** Darkens the camera picture around the scan frame and outlines the frame. */
public class ViewfinderView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Rect mFrame;
    private Rect mPreviewFrame;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFrame(Rect frame) {
        mFrame = frame;
        invalidate();
    }

    public void setPreviewFrame(Rect previewFrame) {
        mPreviewFrame = previewFrame;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mFrame == null) {
            return;
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0x60000000);
        canvas.drawRect(0, 0, getWidth(), mFrame.top, mPaint);
        canvas.drawRect(0, mFrame.top, mFrame.left, mFrame.bottom, mPaint);
        canvas.drawRect(mFrame.right, mFrame.top, getWidth(), mFrame.bottom, mPaint);
        canvas.drawRect(0, mFrame.bottom, getWidth(), getHeight(), mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(4);
        mPaint.setColor(0xFF72A158);
        canvas.drawRect(mFrame, mPaint);
    }
}
