/*
 * Draws an N-by-N grid of dots, where N is mRowPointCount and defaults to 3. Dots whose index
 * appears as text in mGesturePsw are highlighted. The view is split into equal cells, and a dot
 * with a 2 dp radius is centred in each one. Colours are hex strings, parsed again on every draw.
 * Only setGesturePsw redraws immediately; the colour and count setters take effect on the next
 * draw.
 */
package com.gt.magicbox.utils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.gt.magicbox.utils.commonutil.LogUtils;

/**
 * <b>DESC：手势密码点阵</b>
 */
public class GesturePointView extends View {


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
     * 每行点个数
     */
    private int mRowPointCount = 3;


    private String mGesturePointColor = "#4288fe";
    private String mNormalColor = "#c0cde2";

    /**
     * Empty by default, so no dot is highlighted until a password is set.
     */
    private String mGesturePsw = "";

    public GesturePointView(Context context) {
        super(context);
    }

    public GesturePointView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        mCurrentContext = context;

        initPaint();

    }


    /**
     * dp转px
     *
     * @param dp
     * @return
     */
    private int dp2px(int dp) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        int px = (int) (dp * scale);
        return px;
    }

    /**
     * 设置点亮的颜色
     *
     * @param gesturePointColor
     */
    public void setGesturePointColor(String gesturePointColor) {
        this.mGesturePointColor = gesturePointColor;
    }

    /**
     * 设置普通颜色
     *
     * @param normalColor
     */
    public void setNormalColor(String normalColor) {
        this.mNormalColor = normalColor;
    }

    /**
     * 设置每行的点个数
     *
     * @param rowPointCount
     */
    public void setRowPointCount(int rowPointCount) {
        // Does not invalidate, so the grid keeps its old size until something else triggers a
        // redraw.
        this.mRowPointCount = rowPointCount;
    }

    public void setGesturePsw(String gesturePsw) {
        this.mGesturePsw = gesturePsw;
        invalidate();
    }

    public String getGesturePsw() {
        return mGesturePsw;
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewWidth = w;
        mViewHeight = h;
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(dp2px(2));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: width 300 and N = 3 give 100 px cells, so column 1 has its centre at 150.
        int perCellWidth = mViewWidth / mRowPointCount;
        int perCellHeight = mViewHeight / mRowPointCount;
        LogUtils.d("GesturePointView onDraw");
        for (int i = 0; i < mRowPointCount * mRowPointCount; i++) {
            // Indices run row by row, e.g. index 5 with N = 3 is row 1, column 2.
            int row = i / mRowPointCount;
            int colum = i % mRowPointCount;
            // The index is matched as a substring, e.g. "048" lights 0, 4 and 8, the diagonal of a
            // 3-by-3 grid.
            if (mGesturePsw.contains(i + "")) {
                // Color.parseColor throws IllegalArgumentException if a colour string cannot be
                // parsed, and that would happen during drawing.
                mPaint.setColor(Color.parseColor(mGesturePointColor));
                canvas.drawCircle(perCellWidth * colum + perCellWidth / 2, perCellHeight * row +
                        perCellHeight / 2, dp2px(2), mPaint);
            } else {
                mPaint.setColor(Color.parseColor(mNormalColor));
                canvas.drawCircle(perCellWidth * colum + perCellWidth / 2, perCellHeight * row +
                        perCellHeight / 2, dp2px(2), mPaint);
            }
        }
    }
}
