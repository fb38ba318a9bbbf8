package com.gt.lookstore.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The look-store's loading animation view; see {@link com.gt.printer.utils.GifView}.
 */
public class GifView extends com.gt.printer.utils.GifView {

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
