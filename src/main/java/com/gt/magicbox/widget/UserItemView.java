package com.gt.magicbox.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of a form: its title (the view's android:tag) on the left, the chosen content next to
 * it, shown as "请选择" while nothing is chosen.
 */
public class UserItemView extends LinearLayout {
    private static final String HINT = "请选择";
    private final TextView titleView;
    private final TextView contentView;
    private String leftContent = "";

    public UserItemView(Context context) {
        this(context, null);
    }

    public UserItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(32, 28, 32, 28);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleView.setTextColor(Color.DKGRAY);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        contentView = new TextView(context);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentView.setGravity(Gravity.END);
        addView(contentView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        showContent(true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getTag() != null) {
            titleView.setText(getTag().toString());
        }
    }

    public String getLeftContent() {
        return leftContent;
    }

    public void setLeftContent(String content) {
        setLeftContent(content, true);
    }

    /** Sets the content; with showHint an empty content shows the "请选择" hint, else nothing. */
    public void setLeftContent(String content, boolean showHint) {
        leftContent = content == null ? "" : content;
        showContent(showHint);
    }

    private void showContent(boolean showHint) {
        boolean empty = leftContent.isEmpty();
        contentView.setText(empty && showHint ? HINT : leftContent);
        contentView.setTextColor(empty ? Color.GRAY : Color.BLACK);
    }
}
