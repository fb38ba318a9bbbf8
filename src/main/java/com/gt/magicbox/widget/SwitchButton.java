package com.gt.magicbox.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's on/off switch: the served switch-button view under the name the screens use.
 */
public class SwitchButton extends com.suke.widget.SwitchButton {
    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
