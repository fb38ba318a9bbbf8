package com.app.jagles.sdk.dialog.date;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The month pages of the date picker. */
public class DateViewPager extends ViewPager {

    public DateViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
