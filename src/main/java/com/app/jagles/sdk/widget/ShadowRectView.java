package com.app.jagles.sdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * One privacy rectangle over the video. It covers the whole video container; the rectangle lives
 * inside the visible video area (min offset plus max size). In the edit state it can be dragged
 * and resized from its lower-right corner; a tap reports onClickEdit, a change onRectChange.
 */
public class ShadowRectView extends View {
    private static final int STATUS_EDIT = 1;
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mStatus;
    private String mContent = "";
    private float mMaxWidth;
    private float mMaxHeight;
    private float mMinWidth;
    private float mMinHeight;
    private float mMinOffsetX;
    private float mMinOffsetY;
    private float mOffsetX;
    private float mOffsetY;
    private float mRectWidth;
    private float mRectHeight;
    private float mLastX;
    private float mLastY;
    private boolean mResizing;
    private boolean mMoved;
    private OnTouchEventListener mListener;

    public interface OnTouchEventListener {
        void onRectChange(ShadowRectView rectView);

        void onClickEdit(ShadowRectView rectView);
    }

    public ShadowRectView(Context context) {
        super(context);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /** Colour of the rectangle (the view itself stays transparent around it). */
    @Override
    public void setBackgroundColor(int color) {
        mFillPaint.setColor(color);
        invalidate();
    }

    public void setBorderColor(int color) {
        mBorderPaint.setColor(color);
        invalidate();
    }

    public void switchStatus(int status) {
        mStatus = status;
        invalidate();
    }

    public int getCurrentStatus() {
        return mStatus;
    }

    public void setContent(String content) {
        mContent = content;
        invalidate();
    }

    public void setListener(OnTouchEventListener listener) {
        mListener = listener;
    }

    public void setMaxWidth(float maxWidth) {
        mMaxWidth = maxWidth;
    }

    public float getMaxWidth() {
        return mMaxWidth;
    }

    public void setMaxHeight(float maxHeight) {
        mMaxHeight = maxHeight;
    }

    public float getMaxHeight() {
        return mMaxHeight;
    }

    public void setMinWidth(float minWidth) {
        mMinWidth = minWidth;
    }

    public float getMinWidth() {
        return mMinWidth;
    }

    public void setMinHeight(float minHeight) {
        mMinHeight = minHeight;
    }

    public float getMinHeight() {
        return mMinHeight;
    }

    public void setMinOffsetX(float minOffsetX) {
        mMinOffsetX = minOffsetX;
        mOffsetX = Math.max(mOffsetX, minOffsetX);
    }

    public float getMinOffsetX() {
        return mMinOffsetX;
    }

    public void setMinOffsetY(float minOffsetY) {
        mMinOffsetY = minOffsetY;
        mOffsetY = Math.max(mOffsetY, minOffsetY);
    }

    public float getMinOffsetY() {
        return mMinOffsetY;
    }

    public void setOffsetX(float offsetX) {
        mOffsetX = offsetX;
    }

    public float getOffsetX() {
        return mOffsetX;
    }

    public void setOffsetY(float offsetY) {
        mOffsetY = offsetY;
    }

    public float getOffsetY() {
        return mOffsetY;
    }

    public void setRectWidth(float rectWidth) {
        mRectWidth = rectWidth;
    }

    public void setRectHeight(float rectHeight) {
        mRectHeight = rectHeight;
    }

    /** Rectangle width as a share of the video width. */
    public float getRectScaleX() {
        return mMaxWidth <= 0 ? 0 : mRectWidth / mMaxWidth;
    }

    public float getRectScaleY() {
        return mMaxHeight <= 0 ? 0 : mRectHeight / mMaxHeight;
    }

    /** Brings the rectangle within its limits (minimum size by default) and redraws it. */
    public void resetRect() {
        mRectWidth = Math.max(mMinWidth, Math.min(mRectWidth, mMaxWidth));
        mRectHeight = Math.max(mMinHeight, Math.min(mRectHeight, mMaxHeight));
        mOffsetX = Math.max(mMinOffsetX, Math.min(mOffsetX, mMinOffsetX + mMaxWidth - mRectWidth));
        mOffsetY = Math.max(mMinOffsetY, Math.min(mOffsetY, mMinOffsetY + mMaxHeight - mRectHeight));
        invalidate();
    }

    private boolean inRect(float x, float y) {
        return x >= mOffsetX && x <= mOffsetX + mRectWidth && y >= mOffsetY && y <= mOffsetY + mRectHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(mOffsetX, mOffsetY, mOffsetX + mRectWidth, mOffsetY + mRectHeight, mFillPaint);
        if (mStatus == STATUS_EDIT) {
            canvas.drawRect(mOffsetX, mOffsetY, mOffsetX + mRectWidth, mOffsetY + mRectHeight, mBorderPaint);
        }
        canvas.drawText(mContent, mOffsetX + mRectWidth / 2, mOffsetY + mRectHeight / 2 + mTextPaint.getTextSize() / 3, mTextPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!inRect(x, y)) {
                    return false;
                }
                float corner = Math.min(mRectWidth, mRectHeight) / 4;
                mResizing = x > mOffsetX + mRectWidth - corner && y > mOffsetY + mRectHeight - corner;
                mMoved = false;
                mLastX = x;
                mLastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mStatus != STATUS_EDIT) {
                    return true;
                }
                float dx = x - mLastX;
                float dy = y - mLastY;
                if (mResizing) {
                    mRectWidth += dx;
                    mRectHeight += dy;
                } else {
                    mOffsetX += dx;
                    mOffsetY += dy;
                }
                mLastX = x;
                mLastY = y;
                mMoved = true;
                resetRect();
                if (mListener != null) {
                    mListener.onRectChange(this);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!mMoved && mListener != null) {
                    mListener.onClickEdit(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
