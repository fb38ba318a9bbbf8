package com.gt.magicbox.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A search bar: one text field whose input the screen watches.
 */
public class SearchView extends LinearLayout {
    private final EditText searchEditText;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        searchEditText = new EditText(context);
        searchEditText.setSingleLine(true);
        searchEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        searchEditText.setHint("搜索");
        searchEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        searchEditText.setTextColor(Color.DKGRAY);
        addView(searchEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public EditText getSearchEditText() {
        return searchEditText;
    }
}
