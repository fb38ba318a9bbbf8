package com.app.jagles.sdk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.app.jagles.R;

/**
 * A wheel of whole numbers (min to max, two digits at least): five rows show, the centre one is
 * the value. Dragging moves the wheel row by row and reports the new centre text.
 */
public class TextPickerView extends View {
    private static final int VISIBLE_ROWS = 5;

    /** Drawn behind the centre row. */
    protected Drawable mCenterItemBackground;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mTextColor = Color.GRAY;
    private int mSelectedTextColor = Color.BLACK;
    private float mTextSize;
    private int mMin;
    private int mMax;
    private int mValue;
    private float mDownY;
    private float mDragOffset;
    private OnPickerChangedListener mListener;

    public interface OnPickerChangedListener {
        void OnPickerChanged(View picker, String text);
    }

    public TextPickerView(Context context) {
        this(context, null);
    }

    public TextPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextSize = 16 * context.getResources().getDisplayMetrics().scaledDensity;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextPickerView);
            mTextColor = a.getColor(R.styleable.TextPickerView_itemTextColor, mTextColor);
            mSelectedTextColor = a.getColor(R.styleable.TextPickerView_selectedTextColor, mSelectedTextColor);
            mTextSize = a.getDimension(R.styleable.TextPickerView_itemTextSize, mTextSize);
            a.recycle();
        }
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setValueItems(int min, int max) {
        mMin = min;
        mMax = Math.max(min, max);
        setValue(mValue);
    }

    public void setValue(int value) {
        mValue = Math.max(mMin, Math.min(mMax, value));
        invalidate();
    }

    public String getSelectText() {
        return format(mValue);
    }

    public int getItemHeight() {
        int height = getHeight() > 0 ? getHeight() : getMeasuredHeight();
        return height / VISIBLE_ROWS;
    }

    public void setOnPickerChangedListener(OnPickerChangedListener listener) {
        mListener = listener;
    }

    private static String format(int value) {
        return value < 10 && value >= 0 ? "0" + value : String.valueOf(value);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rowHeight = (int) (mTextSize * 2);
        setMeasuredDimension(resolveSize((int) (mTextSize * 4), widthMeasureSpec),
                resolveSize(rowHeight * VISIBLE_ROWS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int rowHeight = Math.max(1, getItemHeight());
        int centerTop = rowHeight * (VISIBLE_ROWS / 2);
        if (mCenterItemBackground != null) {
            mCenterItemBackground.setBounds(0, centerTop, getWidth(), centerTop + rowHeight);
            mCenterItemBackground.draw(canvas);
        }
        mPaint.setTextSize(mTextSize);
        for (int row = 0; row < VISIBLE_ROWS; row++) {
            int value = mValue + row - VISIBLE_ROWS / 2;
            if (value < mMin || value > mMax) {
                continue;
            }
            mPaint.setColor(value == mValue ? mSelectedTextColor : mTextColor);
            float y = row * rowHeight + mDragOffset % rowHeight + rowHeight / 2f - (mPaint.descent() + mPaint.ascent()) / 2;
            canvas.drawText(format(value), getWidth() / 2f, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int rowHeight = Math.max(1, getItemHeight());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                mDragOffset = event.getY() - mDownY;
                int rows = (int) (mDragOffset / rowHeight);
                if (rows != 0) {
                    moveBy(-rows);
                    mDownY += rows * rowHeight;
                    mDragOffset -= rows * rowHeight;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragOffset = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveBy(int rows) {
        int value = Math.max(mMin, Math.min(mMax, mValue + rows));
        if (value != mValue) {
            mValue = value;
            if (mListener != null) {
                mListener.OnPickerChanged(this, getSelectText());
            }
        }
    }
}
