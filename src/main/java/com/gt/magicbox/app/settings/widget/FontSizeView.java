package com.gt.magicbox.app.settings.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 字体大小滑杆：一条横线上的几个档位（标准、大），拖动或点击后停在最近的档位并回调
 */
public class FontSizeView extends View {
    private static final int POSITION_COUNT = 2;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private int currentPosition;
    private float thumbX = -1;
    private OnChangeCallbackListener changeCallbackListener;

    public interface OnChangeCallbackListener {
        void onChangeListener(int currentPosition);
    }

    public FontSizeView(Context context) {
        this(context, null);
    }

    public FontSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        thumbRadius = 12 * density;
        linePaint.setColor(Color.parseColor("#999999"));
        linePaint.setStrokeWidth(2 * density);
        thumbPaint.setColor(Color.parseColor("#F04A4A"));
    }

    public void setChangeCallbackListener(OnChangeCallbackListener listener) {
        this.changeCallbackListener = listener;
    }

    public void setDefaultPosition(int position) {
        currentPosition = Math.max(0, Math.min(POSITION_COUNT - 1, position));
        thumbX = -1;
        invalidate();
        if (changeCallbackListener != null) {
            changeCallbackListener.onChangeListener(currentPosition);
        }
    }

    private float positionX(int position) {
        float width = getWidth() - 2 * thumbRadius;
        return thumbRadius + width * position / (POSITION_COUNT - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        canvas.drawLine(positionX(0), centerY, positionX(POSITION_COUNT - 1), centerY, linePaint);
        for (int i = 0; i < POSITION_COUNT; i++) {
            canvas.drawLine(positionX(i), centerY - thumbRadius / 2, positionX(i), centerY + thumbRadius / 2, linePaint);
        }
        canvas.drawCircle(thumbX < 0 ? positionX(currentPosition) : thumbX, centerY, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                thumbX = Math.max(positionX(0), Math.min(positionX(POSITION_COUNT - 1), event.getX()));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int nearest = 0;
                for (int i = 1; i < POSITION_COUNT; i++) {
                    if (Math.abs(positionX(i) - thumbX) < Math.abs(positionX(nearest) - thumbX)) {
                        nearest = i;
                    }
                }
                setDefaultPosition(nearest);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
