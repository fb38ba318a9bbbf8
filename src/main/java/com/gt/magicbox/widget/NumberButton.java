package com.gt.magicbox.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A count picker: minus, the count, plus. The count stays between 1 and the maximum (no maximum
 * until one is set).
 */
public class NumberButton extends LinearLayout implements View.OnClickListener {
    private final TextView subButton;
    private final TextView countText;
    private final TextView addButton;
    private double buyMax = Double.MAX_VALUE;
    private int number = 1;

    public NumberButton(Context context) {
        this(context, null);
    }

    public NumberButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        subButton = cell("-");
        countText = cell("1");
        addButton = cell("+");
        subButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
    }

    private TextView cell(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(Color.DKGRAY);
        view.setMinWidth(96);
        view.setPadding(16, 8, 16, 8);
        addView(view);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v == subButton && number > 1) {
            number--;
        } else if (v == addButton && number + 1 <= buyMax) {
            number++;
        }
        countText.setText(String.valueOf(number));
    }

    /** The largest count that may be picked; the count is lowered to it when above. */
    public void setBuyMax(double buyMax) {
        this.buyMax = buyMax;
        if (number > buyMax && buyMax >= 1) {
            number = (int) buyMax;
            countText.setText(String.valueOf(number));
        }
    }

    public int getNumber() {
        return number;
    }
}
