/*
 * A GridView that expands to its full content height and draws 2-pixel dividers between cells.
 * Each divider is two 1-pixel lines, the second offset by one pixel. The column count is the grid
 * width over the first child's width. Cells get a right divider unless they end a row, and a
 * bottom divider unless they are in the last row. Dividers also continue through the empty cells
 * of an incomplete last row.
 */
package com.dordaren.demo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class MyGridView extends GridView {
	
	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// The lines are painted after the children, so they overlay the cell content.
		super.dispatchDraw(canvas);
		  
        View firstChild = getChildAt(0);
        // With no children, there is no column width to divide by, so nothing is drawn.
        if (firstChild == null) {
            return;
        }

        int coloumWidth = firstChild.getWidth();
        // Columns are inferred from widths: a grid 720 wide with 240-wide cells gives 3.
        int coloumns = getWidth() / coloumWidth;
        int childCount = getChildCount();
        // This rounds up, so 5 children in 3 columns give 2 rows.
        int rowCount = childCount % coloumns == 0 ? childCount / coloumns : (childCount / coloumns + 1);
        // In that case bottom is 3, so only the first-row children 1 to 3 receive bottom dividers.
        int bottom = (rowCount - 1) * coloumns;
        Paint linePaint = new Paint();
        Paint secondLinePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        secondLinePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(1);
        secondLinePaint.setStrokeWidth(1);
        // Both paints use the same color, so the two 1-pixel strokes read as one 2-pixel line.
        linePaint.setColor(Color.parseColor("#f0f0ed"));
        secondLinePaint.setColor(Color.parseColor("#f0f0ed"));
        
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            //画右边
            if ((i + 1) % coloumns != 0) {
                canvas.drawLine(childView.getRight(), childView.getTop(), childView.getRight(), childView.getBottom(), linePaint);
                // A second stroke one pixel to the right thickens the vertical divider.
                canvas.drawLine(childView.getRight() + 1, childView.getTop(), childView.getRight() + 1, childView.getBottom(), secondLinePaint);
            }
            //画下边
            if ((i + 1) <= bottom) {
                canvas.drawLine(childView.getLeft(), childView.getBottom(), childView.getRight(), childView.getBottom(), linePaint);
                // A second stroke one pixel lower thickens the horizontal divider.
                canvas.drawLine(childView.getLeft(), childView.getBottom() + 1, childView.getRight(), childView.getBottom() + 1, secondLinePaint);
            }
        }
        // When the last row is short, vertical dividers continue through the missing cells. For
        // example, 5 children in 3 columns leave 1 empty cell, so one divider pair is drawn at the
        // last child's right edge.
        if (childCount % coloumns != 0) {
            for (int i = 0; i < coloumns - (childCount % coloumns); i++) {
                View lastChild = getChildAt(childCount - 1);
                canvas.drawLine(lastChild.getRight() + lastChild.getWidth() * i, lastChild.getTop(),
                        lastChild.getRight() + lastChild.getWidth() * i, lastChild.getBottom(), linePaint);
                canvas.drawLine(lastChild.getRight() + lastChild.getWidth() * i + 1, lastChild.getTop(),
                        lastChild.getRight() + lastChild.getWidth() * i + 1, lastChild.getBottom(), secondLinePaint);
            }
        }
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The AT_MOST height of Integer.MAX_VALUE >> 2 fits MeasureSpec's size bits and lets the
		// grid measure every row at full height.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
