/*
 * A GridView that expands to its full content height and draws 1-pixel divider lines between its
 * cells after the children are drawn. The column count comes from the grid width divided by the
 * first child's width. Each cell gets a right edge unless it ends a row, and a bottom edge unless
 * it is in the last row. Vertical lines are also drawn across the empty cells of a partly filled
 * last row.
 */
package com.dordaren.demo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class LineGridView extends GridView {

	public LineGridView(Context context) {
		super(context);
	}

	public LineGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LineGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Children are drawn first, so the lines sit on top of the cells.
		super.dispatchDraw(canvas);
		  
        View firstChild = getChildAt(0);
        // An empty grid has nothing to divide, so it returns before any division by the column
        // width.
        if (firstChild == null) {
            return;
        }

        int coloumWidth = firstChild.getWidth();
        // For example, a grid 1080 wide with 360-wide children gives 3 columns.
        int coloumns = getWidth() / coloumWidth;
        int childCount = getChildCount();
        // Ceiling division: with 3 columns, 7 children give 7 / 3 + 1 = 3 rows.
        int rowCount = childCount % coloumns == 0 ? childCount / coloumns : (childCount / coloumns + 1);
        // The count of children outside the last row: with 3 rows of 3 columns, bottom is 6, so
        // children 1 to 6 get a bottom line.
        int bottom = (rowCount - 1) * coloumns;
        Paint linePaint = new Paint();
        Paint secondLinePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        secondLinePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(1);
        secondLinePaint.setStrokeWidth(1);
        linePaint.setColor(Color.parseColor("#e5e5e5"));
        secondLinePaint.setColor(Color.parseColor("#e5e5e5"));
        
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            //画右边
            if ((i + 1) % coloumns != 0) {
                canvas.drawLine(childView.getRight(), childView.getTop(), childView.getRight(), childView.getBottom(), linePaint);
            }
            //画下边
            if ((i + 1) <= bottom) {
                canvas.drawLine(childView.getLeft(), childView.getBottom(), childView.getRight(), childView.getBottom(), linePaint);
            }
        }
        // For the partly filled last row, vertical lines are drawn at the last child's right edge
        // and one cell width further for each empty cell. For example, 7 children in 3 columns
        // leave 2 empty cells, so lines are drawn at right and at right + width.
        if (childCount % coloumns != 0) {
            for (int i = 0; i < coloumns - (childCount % coloumns); i++) {
                View lastChild = getChildAt(childCount - 1);
                canvas.drawLine(lastChild.getRight() + lastChild.getWidth() * i, lastChild.getTop(),
                        lastChild.getRight() + lastChild.getWidth() * i, lastChild.getBottom(), linePaint);
            }
        }
	}
	
	/**
	 * Measures with an AT_MOST height of Integer.MAX_VALUE >> 2, which is the largest size the
	 * MeasureSpec size bits hold, so every row is laid out and the grid reports its full height to
	 * a scrolling parent.
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
