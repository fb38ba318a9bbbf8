package com.app.jagles.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The horizontal progress bar of an update row in the settings list. */
public class UpdateProgressBar extends ProgressBar {

    public UpdateProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
