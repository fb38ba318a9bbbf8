package com.app.jagles.sdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The playback time line: a window of time around the current time (the centre line), with the
 * day's record segments drawn as coloured blocks. Dragging moves the current time (onTimeBarMove,
 * then onTimeBarMoveStop on release); the progress (0-100) sets how much time the bar spans, from
 * 24 hours at 0 to 10 minutes at 100. Times are in ms.
 */
public class DateTimeBarView extends View {
    private static final long MAX_SPAN = 24L * 3600 * 1000;
    private static final long MIN_SPAN = 10L * 60 * 1000;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Block> mBlocks = new ArrayList<>();
    private long mCurrentTime;
    private int mProgress = 50;
    private float mLastX;
    private boolean mMoving;
    private OnTimeBarMoveListener mListener;

    public interface OnTimeBarMoveListener {
        void onTimeBarMove(long time);

        void onTimeBarMoveStop();

        void onTimeBarScale(int progress, boolean fromUser);
    }

    /** One record segment, in ms. */
    public static class TimeBarInfo {
        private long startTime;
        private long endTime;

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }
    }

    private static final class Block {
        final int color;
        final List<TimeBarInfo> infos;

        Block(int color, List<TimeBarInfo> infos) {
            this.color = color;
            this.infos = infos;
        }
    }

    public DateTimeBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTimeBarMoveListener(OnTimeBarMoveListener listener) {
        mListener = listener;
    }

    public long getCurrentTime() {
        return mCurrentTime;
    }

    public void setCurrentTime(long time) {
        mCurrentTime = time;
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        if (mListener != null) {
            mListener.onTimeBarScale(mProgress, false);
        }
        invalidate();
    }

    public void clearBlock() {
        mBlocks.clear();
        invalidate();
    }

    public void addBlock(int color, List<TimeBarInfo> infos) {
        if (infos != null) {
            mBlocks.add(new Block(color, new ArrayList<>(infos)));
        }
        invalidate();
    }

    /** Whether any recorded time lies after the current time. */
    public boolean isHasRightBlock() {
        for (Block block : mBlocks) {
            for (TimeBarInfo info : block.infos) {
                if (info.getEndTime() > mCurrentTime) {
                    return true;
                }
            }
        }
        return false;
    }

    private long span() {
        return MAX_SPAN - (MAX_SPAN - MIN_SPAN) * mProgress / 100;
    }

    private float msPerPixel() {
        return getWidth() <= 0 ? 1 : span() / (float) getWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long left = mCurrentTime - span() / 2;
        float perPixel = msPerPixel();
        for (Block block : mBlocks) {
            mPaint.setColor(block.color);
            for (TimeBarInfo info : block.infos) {
                float x1 = (info.getStartTime() - left) / perPixel;
                float x2 = (info.getEndTime() - left) / perPixel;
                if (x2 >= 0 && x1 <= getWidth()) {
                    canvas.drawRect(Math.max(0, x1), getHeight() / 3f, Math.min(getWidth(), x2), getHeight(), mPaint);
                }
            }
        }
        mPaint.setColor(Color.rgb(0x72, 0xA1, 0x58));
        canvas.drawRect(getWidth() / 2f - 1, 0, getWidth() / 2f + 1, getHeight(), mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mMoving = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - mLastX;
                if (dx != 0) {
                    mLastX = event.getX();
                    mMoving = true;
                    mCurrentTime -= (long) (dx * msPerPixel());
                    invalidate();
                    if (mListener != null) {
                        mListener.onTimeBarMove(mCurrentTime);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mMoving && mListener != null) {
                    mListener.onTimeBarMoveStop();
                }
                mMoving = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
