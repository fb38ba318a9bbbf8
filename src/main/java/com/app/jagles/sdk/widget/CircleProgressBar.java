package com.app.jagles.sdk.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A ring that fills to a percentage (0-100), animated unless asked otherwise, with the number inside. */
public class CircleProgressBar extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mProgress;
    private float mShown;
    private ValueAnimator mAnimator;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStrokeWidth(6 * context.getResources().getDisplayMetrics().density);
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgressNoAnim(int progress) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mProgress = clamp(progress);
        mShown = mProgress;
        invalidate();
    }

    public void setProgress(int progress) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mProgress = clamp(progress);
        mAnimator = ValueAnimator.ofFloat(mShown, mProgress);
        mAnimator.setDuration(300);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mShown = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(100, value));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = mPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight()) - stroke;
        mOval.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.rgb(0xE0, 0xE0, 0xE0));
        canvas.drawArc(mOval, 0, 360, false, mPaint);
        mPaint.setColor(Color.rgb(0x72, 0xA1, 0x58));
        canvas.drawArc(mOval, -90, mShown * 3.6f, false, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(size / 4);
        canvas.drawText(Math.round(mShown) + "%", getWidth() / 2f, getHeight() / 2f + size / 12, mPaint);
    }
}
