/*
 * Draws a dashed line along the longer side of the view, on its top or left edge. That length is
 * cut into segments of mItemLineLong pixels. The first three quarters of each segment is painted
 * in the line colour and the last quarter in the gap colour. Colours come from styled attributes
 * at inflation or from the two setters, which trigger a redraw. Orientation and length are only
 * known after onSizeChanged has run.
 */
package com.gt.magicbox.utils.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.gt.magicbox.R;

/**
 * <b>DESC：虚线</b>
 */
public class CutOffLineView extends View {


    protected Context mCurrentContext;

    private Paint mPaint = new Paint();

    /**
     * VIEW的宽度
     */
    protected int mViewWidth;
    /**
     * VIEW的高度
     */
    protected int mViewHeight;
    /**
     * 单个线段长度
     */
    private int mItemLineLong = 10;
    /**
     * True only when width exceeds height, so a square view is drawn vertically.
     */
    private boolean isLineLandscape = false;

    private int mCutOffLineColor;// 线段颜色
    private int mGapLineColor;                  // 间隙线段颜色

    public CutOffLineView(Context context) {
        super(context);
    }

    public CutOffLineView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        mCurrentContext = context;

        TypedArray typed = mCurrentContext.obtainStyledAttributes(attrs, R.styleable
                .CutOffLineView);

        initTyped(typed);
        // The colours are copied into fields before recycle, because the TypedArray must not be
        // read afterwards.
        typed.recycle();

        initPaint();

    }

    /**
     * 初始化属性
     *
     * @param typed
     */
    private void initTyped(TypedArray typed) {
        // Indices 0 and 1 follow the order of the CutOffLineView styleable array, and the defaults
        // are used when an attribute is absent.
        mCutOffLineColor = typed.getColor(0, 0xfff9b7b7);
        mGapLineColor = typed.getColor(1, 0xffffffff);
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {

    }

    /**
     * dp转px
     *
     * @param dp
     * @return
     */
    private int dp2px(int dp) {
        // Scales by screen density and truncates, e.g. 3 dp at density 1.5 gives 4.5, stored as 4
        // px.
        final float scale = getContext().getResources().getDisplayMetrics().density;
        int px = (int) (dp * scale);
        return px;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewWidth = w;
        mViewHeight = h;
        // Recomputed on every size change, so a rotation that makes the view wider than tall
        // switches the line to horizontal.
        isLineLandscape = mViewWidth > mViewHeight;
    }

    /**
     * 设置线段颜色
     *
     * @param colorLongLine
     */
    public void setCutOffLineColor(int colorLongLine) {
        mCutOffLineColor = colorLongLine;
        invalidate();
    }

    /**
     * 设置间隔线段颜色
     *
     * @param colorGapLine
     */
    public void setGapLineColor(int colorGapLine) {
        mGapLineColor = colorGapLine;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int countIncludeGap;
        if (isLineLandscape) {
            // Integer division drops any remainder, e.g. width 105 with 10 px segments gives 10
            // segments and leaves the last 5 px blank.
            countIncludeGap = mViewWidth / mItemLineLong;
        } else {
            countIncludeGap = mViewHeight / mItemLineLong;
        }
        for (int i = 0; i < countIncludeGap; i++) {
            if (!isLineLandscape) {
                mPaint.setColor(mCutOffLineColor);
                // Segment i spans i*10 to i*10+7.5 px in the line colour, then 7.5 to (i+1)*10 in
                // the gap colour, at x = 0.
                canvas.drawLine(0, i * mItemLineLong, 0, i * mItemLineLong + mItemLineLong *
                        0.75f, mPaint);
                mPaint.setColor(mGapLineColor);
                canvas.drawLine(0, i * mItemLineLong + mItemLineLong * 0.75f, 0, (i + 1) *
                        mItemLineLong, mPaint);
            } else {
                mPaint.setColor(mCutOffLineColor);
                canvas.drawLine(i * mItemLineLong, 0, i * mItemLineLong + mItemLineLong *
                        0.75f, 0, mPaint);
                mPaint.setColor(mGapLineColor);
                canvas.drawLine(i * mItemLineLong + mItemLineLong * 0.75f, 0, (i + 1) *
                        mItemLineLong, 0, mPaint);
            }
        }
    }
}
