package com.gt.magicbox.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A group of option buttons laid out in rows, of which at most one is checked: checking one
 * unchecks the others, tapping the checked one unchecks it. Each change is reported with the
 * option's position and its new state.
 */
public class SelectMultiCheckGroup extends LinearLayout {
    private static final int COLUMNS = 4;
    private static final int CHECKED_COLOR = Color.rgb(0xF2, 0x4B, 0x4B);
    private TextView[] items = new TextView[0];
    private OnItemSelectedListener onItemSelectedListener;

    public interface OnItemSelectedListener {
        void checked(View view, int position, boolean isChecked);
    }

    public SelectMultiCheckGroup(Context context) {
        this(context, null);
    }

    public SelectMultiCheckGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Builds one option per text, none checked. */
    public void initData(List<String> list) {
        removeAllViews();
        items = new TextView[list == null ? 0 : list.size()];
        LinearLayout row = null;
        for (int i = 0; i < items.length; i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            final int position = i;
            final TextView item = new TextView(getContext());
            items[i] = item;
            item.setText(list.get(i));
            item.setGravity(Gravity.CENTER);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            item.setPadding(8, 20, 8, 20);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean checked = !item.isSelected();
                    for (int j = 0; j < items.length; j++) {
                        setItemChecked(items[j], j == position && checked);
                    }
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.checked(v, position, checked);
                    }
                }
            });
            setItemChecked(item, false);
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
            params.setMargins(8, 8, 8, 8);
            row.addView(item, params);
        }
        // Keeps the last row's options as wide as the others.
        if (row != null) {
            for (int i = items.length % COLUMNS; i > 0 && i < COLUMNS; i++) {
                row.addView(new View(getContext()), new LayoutParams(0, 1, 1f));
            }
        }
    }

    private void setItemChecked(TextView item, boolean checked) {
        item.setSelected(checked);
        item.setTextColor(checked ? Color.WHITE : Color.DKGRAY);
        item.setBackgroundColor(checked ? CHECKED_COLOR : Color.rgb(0xF2, 0xF2, 0xF2));
    }

    /** Unchecks every option (no report). */
    public void clearSelect() {
        for (TextView item : items) {
            setItemChecked(item, false);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }
}
