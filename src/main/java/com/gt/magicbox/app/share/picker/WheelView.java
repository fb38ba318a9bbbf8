package com.gt.magicbox.app.share.picker;

import android.content.Context;
import android.widget.NumberPicker;

/**
 * 选择器的一个滚轮
 */
public class WheelView extends NumberPicker {
    public WheelView(Context context) {
        super(context);
    }
}
