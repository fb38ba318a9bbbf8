/*
 * A text picker that draws an extra description string to the right of the centre item, sized and
 * coloured from the selected-item attributes. Without XML attributes, no paint is created and
 * nothing extra is drawn.
 */
package com.app.jagles.sdk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.app.jagles.R;
import com.app.jagles.sdk.utils.DisplayUtil;

public class SampleTextPickerView extends TextPickerView {
    private Paint mDescriptionPaint;
    private float mTextSize;
    private String mDescription = "";
    private int mTextColor;
    private int mSelectedTextColor;

    public SampleTextPickerView(Context context) {
        super(context);
        init(context, null);
    }

    public SampleTextPickerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SampleTextPickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        // When built from code, the paint stays null and drawDescription returns early.
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SampleTextPickerView);
        Drawable selectedBg = typedArray.getDrawable(R.styleable.SampleTextPickerView_selectBackground);
        if (selectedBg != null) {
            // mCenterItemBackground belongs to TextPickerView and is replaced only when the
            // attribute is given.
            mCenterItemBackground = selectedBg;
        }
        mTextSize = typedArray.getDimension(R.styleable.TextPickerView_itemTextSize, 12);
        mTextColor = typedArray.getColor(R.styleable.TextPickerView_itemTextColor, Color.BLACK);
        // If no selected colour is set, the normal item colour is used, which itself defaults to
        // black.
        mSelectedTextColor = typedArray.getColor(R.styleable.TextPickerView_selectedTextColor, mTextColor);
        typedArray.recycle();


        mDescriptionPaint = new Paint();
        mDescriptionPaint.setAntiAlias(true);
        mDescriptionPaint.setStyle(Paint.Style.FILL);
        mDescriptionPaint.setTextSize(mTextSize);
        mDescriptionPaint.setColor(mSelectedTextColor);

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawDescription(canvas);
    }

    private void drawDescription(Canvas canvas) {
        if (TextUtils.isEmpty(mDescription) || mDescriptionPaint == null) {
            return;
        }
        Rect rect = new Rect();
        mDescriptionPaint.getTextBounds(mDescription,0,mDescription.length(),rect);
        float padding = DisplayUtil.dip2px(getContext(), 4);
        float yearWidth = mDescriptionPaint.measureText("2018");
        // The x position is the view's centre plus half the width of the sample text "2018" plus 4
        // dp. If that text is 40 px wide in a 300 px view, drawing starts at 150 + 20 + padding.
        // The y position is the centre plus half the text's bound height.
        canvas.drawText(mDescription, getMeasuredWidth() / 2 + yearWidth/2 + padding,
                getMeasuredHeight() / 2 + rect.height() / 2, mDescriptionPaint);
    }

    /**
     * The new text is shown the next time the view draws.
     */
    public void setDescription(String description) {
        mDescription = description;
    }
}
