package com.gt.magicbox.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Three dots that light up in turn while something is waited for.
 */
public class PointWaitBar extends View {
    private static final int DOTS = 3;
    private static final long STEP_MS = 300;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int lit;
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            lit = (lit + 1) % DOTS;
            invalidate();
            postDelayed(this, STEP_MS);
        }
    };

    public PointWaitBar(Context context) {
        this(context, null);
    }

    public PointWaitBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight((int) (24 * getResources().getDisplayMetrics().density));
        postDelayed(step, STEP_MS);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 4f;
        float gap = radius * 3;
        float start = getWidth() / 2f - gap;
        for (int i = 0; i < DOTS; i++) {
            paint.setColor(i == lit ? 0xFFF04A4A : 0xFFDDDDDD);
            canvas.drawCircle(start + i * gap, getHeight() / 2f, radius, paint);
        }
    }

    /** Stops the animation; the owner calls it when it closes. */
    public void setDestroyCallBack() {
        removeCallbacks(step);
    }
}
