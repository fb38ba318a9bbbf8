package com.app.jagles.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list of on/off cells (hours) that a finger can paint: the first cell touched flips, and every
 * cell the drag passes over takes the same new value. The last update of a drag is marked finished.
 */
public class DragRecyclerView extends RecyclerView {
    private OnDragChangeListener mListener;
    private boolean mTarget;
    private int mLastPosition = NO_POSITION;

    public interface OnDragChangeListener {
        boolean getItemValue(int position);

        void updateItemValue(int position, boolean value, boolean isFinish);
    }

    public DragRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDragChangeListener(OnDragChangeListener listener) {
        mListener = listener;
    }

    private int positionAt(MotionEvent e) {
        View child = findChildViewUnder(e.getX(), e.getY());
        return child == null ? NO_POSITION : getChildAdapterPosition(child);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return mListener != null || super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mListener == null) {
            return super.onTouchEvent(e);
        }
        int position = positionAt(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (position != NO_POSITION) {
                    mTarget = !mListener.getItemValue(position);
                    mListener.updateItemValue(position, mTarget, false);
                }
                mLastPosition = position;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (position != NO_POSITION && position != mLastPosition) {
                    if (mLastPosition == NO_POSITION) {
                        mTarget = !mListener.getItemValue(position);
                    }
                    mListener.updateItemValue(position, mTarget, false);
                    mLastPosition = position;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mLastPosition != NO_POSITION) {
                    mListener.updateItemValue(mLastPosition, mTarget, true);
                }
                mLastPosition = NO_POSITION;
                return true;
            default:
                return true;
        }
    }
}
