package com.app.jagles.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The PTZ pad of the older live view: a square holding the four direction buttons the layout puts
 * inside it (up at the top, down at the bottom, left and right at the sides). The screen binds those
 * buttons itself and sends the PTZ commands; the pad only keeps itself square.
 */
public class JARemoteSensor extends FrameLayout {

    public JARemoteSensor(Context context) {
        super(context);
    }

    public JARemoteSensor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JARemoteSensor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int side;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            side = width;
        } else if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            side = height;
        } else {
            side = Math.min(width, height);
        }
        int spec = MeasureSpec.makeMeasureSpec(side, MeasureSpec.EXACTLY);
        super.onMeasure(spec, spec);
    }
}
