package com.gt.electronic_scale.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The scale module's loading animation view; see {@link com.gt.printer.utils.GifView}.
 */
public class GifView extends com.gt.printer.utils.GifView {

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
