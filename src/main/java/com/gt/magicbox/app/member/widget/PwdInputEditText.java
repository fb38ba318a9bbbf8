/*
 * Renders a numeric password field as a fixed number of equal cells: instead of the text it draws
 * the background, divider drawables between cells and one dot per entered character. The cell
 * count, divider and dot come from styled attributes or the setters, and the count also caps input
 * length through a length filter. onTextChanged records the length that onDraw reads, while the
 * selection, long-press and context-menu hooks keep the caret at the end and block the copy and
 * paste menus.
 */
package com.gt.magicbox.app.member.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.AppCompatEditText;

import com.gt.magicbox.R;

public class PwdInputEditText extends AppCompatEditText {

	private Drawable mDotDrawable;		// 圆点的Drawable
	private Drawable mDividerDrawable;	// 分隔线的Drawable
	/**
	 * Number of characters currently entered, updated in onTextChanged and read only by onDraw.
	 */
	private int mPwdLen;
	/**
	 * Number of cells; zero or less makes onDraw draw nothing.
	 */
	private int mPwdCount;
	private int DEF_DIVIDER_W;

	/**
	 * This constructor skips init, so the cell count stays 0 and nothing is drawn until
	 * setPwdCount is called.
	 */
	public PwdInputEditText(Context context) {
		super(context);
	}

	public PwdInputEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public PwdInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		// Minimum divider width, 1 dp in pixels, for example 3 px at a density of 3.
		DEF_DIVIDER_W = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PwdInputEditText);
		// 属性下标: 0 分隔线, 1 圆点, 2 密码位数
		mDividerDrawable = array.getDrawable(0);
		mDotDrawable = array.getDrawable(1);
		mPwdCount = array.getInteger(2, 0);
		array.recycle();

		setCursorVisible(false);
		// With the default count of 0 this filter admits no characters.
		setFilters(new InputFilter[]{new InputFilter.LengthFilter(mPwdCount)});
		setInputType(InputType.TYPE_CLASS_NUMBER);
		setLongClickable(false);
		// A near-zero text size keeps the real characters from taking visible space; only the dots
		// stand for them.
		setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.001f);

		setCustomSelectionActionModeCallback(new ActionMode.Callback() {
			@Override
			public boolean onCreateActionMode(ActionMode mode, Menu menu) {
				return false;
			}

			@Override
			public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
				return false;
			}

			@Override
			public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
				return false;
			}

			@Override
			public void onDestroyActionMode(ActionMode mode) {

			}
		});
	}

	@Override protected void onDraw(Canvas canvas) {
		int pwdCount = mPwdCount;
		if (pwdCount <= 0) {
			return;
		}

		// 背景分割(Drawable)
		final Drawable background = getBackground();
		if (background != null) {
			background.draw(canvas);
		}

		// 每个输入项的之间的分割线(Drawable)
		final Drawable divider = mDividerDrawable;
		int dividerW = 0;
		if (divider != null) {
			dividerW = Math.max(divider.getIntrinsicWidth(), DEF_DIVIDER_W);
			divider.setBounds(0, 0, dividerW, getMeasuredHeight());
			canvas.save();
			// Cells share the width left after the dividers: a width of 600, 6 cells and a 3 px
			// divider give (600 - 15) / 6 = 97 px, so dividers are drawn at x = 100, 200, up to
			// 500.
			int itemW = (getMeasuredWidth() - dividerW*(pwdCount-1))/pwdCount;
			for (int i = 1; i < pwdCount; i++) {
				canvas.translate(itemW+dividerW, 0);
				divider.draw(canvas);
			}
			canvas.restore();
		}

		// 需要显示的圆点(Drawable)
		final int loopCount = Math.min(mPwdCount, mPwdLen);
		if (loopCount <= 0) {
			return;
		}
		final Drawable dot = mDotDrawable;
		if (dot != null) {
			int itemW = (getMeasuredWidth() - dividerW*(pwdCount-1))/pwdCount;
			// Dots fit in a square set by the smaller of cell width and height and are capped at
			// two thirds of it; an intrinsic size of -1 is clamped to 0.
			int fullItemW = Math.min(itemW, getMeasuredHeight());
			final int dotW = Math.min(fullItemW*2/3, Math.max(dot.getIntrinsicWidth(), 0));
			final int dotH = Math.min(fullItemW*2/3, Math.max(dot.getIntrinsicHeight(), 0));
			dot.setBounds(0, 0, dotW, dotH);
			canvas.save();
			canvas.translate(0, (getMeasuredHeight()-dotH)/2);	// 圆点在Y轴居中
			// With a 97 px cell and a 40 px dot the first dot starts 28 px in, and each later dot
			// shifts by one cell plus one divider.
			canvas.translate((itemW-dotW)/2, 0);				// 圆点在初始居中

			for (int i = 0; i < loopCount; i++) {
				dot.draw(canvas);
				canvas.translate(itemW+dividerW, 0);		// 偏移绘制圆点
			}
			canvas.restore();
		}
	}

	@Override protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		mPwdLen = TextUtils.isEmpty(text) ? 0 : text.length();
	}

	@Override protected void onSelectionChanged(int selStart, int selEnd) {
		super.onSelectionChanged(selStart, selEnd);
		// Forces the caret to the end after any selection change, so characters are only appended
		// or removed at the end.
		final int curLen = TextUtils.isEmpty(getText()) ? 0 : getText().length();
		setSelection(curLen, curLen);
	}

	@Override public void setTextIsSelectable(boolean selectable) {
		super.setTextIsSelectable(selectable);
		setLongClickable(false);
	}

	@Override protected void onCreateContextMenu(ContextMenu menu) {
	}

	@Override public boolean showContextMenu(float x, float y) {
		return false;
	}

	@Override public boolean showContextMenu() {
		return false;
	}

	@Override public ActionMode startActionMode(ActionMode.Callback callback, int type) {
		return null;
	}

	public void setDotDrawable(Drawable dotDrawable) {
		mDotDrawable = dotDrawable;
		postInvalidate();
	}

	public void setDividerDrawable(Drawable dividerDrawable) {
		mDividerDrawable = dividerDrawable;
		postInvalidate();
	}

	/**
	 * Updates the length filter together with the count, so input cannot exceed the number of
	 * cells drawn.
	 */
	public void setPwdCount(int pwdCount) {
		mPwdCount = pwdCount;
		setFilters(new InputFilter[]{new InputFilter.LengthFilter(pwdCount)});
		postInvalidate();
	}
}
