// Stand-in for ImagePicker (com.lcw.library:imagepicker) ShadowContainer: a frame that casts a shadow around its content while drawShadow is on.
package com.lcw.library.imagepicker.loader;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowContainer extends FrameLayout {
    private static final float SHADOW_DP = 6f;

    public ShadowContainer(Context context) {
        this(context, null);
    }

    public ShadowContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDrawShadow(true);
    }

    public void setDrawShadow(boolean drawShadow) {
        setElevation(drawShadow ? SHADOW_DP * getResources().getDisplayMetrics().density : 0f);
        invalidate();
    }
}
