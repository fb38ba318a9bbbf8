/*
 * Wraps an ImageView so that each pressed-state change swaps its image between a normal and a
 * pressed drawable resource. ViewHelper tracks the pressed flag; this class only reacts when that
 * flag actually changes. Resource id 0 means "no image for this state", so the view keeps whatever
 * it showed before.
 */
package com.app.jagles.sdk.helper.display;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

public class ImageViewHelper extends ViewHelper {

    private ImageView view;

    private int normalImageResId;
    private int pressedImageResId;

    public ImageViewHelper(Activity activity, View itemView) {
        super(activity, itemView);
        // Rejects any non-ImageView up front, so the later casts and setImageResource calls cannot
        // fail on a wrong view type.
        if (!(itemView instanceof ImageView)) {
            throw new IllegalArgumentException();
        }
        view = (ImageView) itemView;
    }

    @Override
    public boolean setPressed(boolean pressed) {
        boolean result = super.setPressed(pressed);
        // The parent returns true only on a real state change, so repeating the same pressed value
        // never reloads the drawable.
        if (result) {
            if (pressed) {
                if (pressedImageResId != 0) {
                    view.setImageResource(pressedImageResId);
                }
            } else {
                if (normalImageResId != 0) {
                    view.setImageResource(normalImageResId);
                }
            }
        }
        return result;
    }


    @Override
    public void setImageResId(int normalImageResId, int pressedImageResId) {
        this.normalImageResId = normalImageResId;
        this.pressedImageResId = pressedImageResId;
        // With both ids set, the image follows the current pressed flag. With only one set, that
        // one is shown whatever the state, e.g. (R, 0) shows R even while pressed. With both 0 the
        // image is left untouched.
        if (normalImageResId != 0 && pressedImageResId != 0) {
            view.setImageResource(pressed ? pressedImageResId : normalImageResId);
        } else if (normalImageResId != 0) {
            view.setImageResource(normalImageResId);
        } else if (pressedImageResId != 0) {
            view.setImageResource(pressedImageResId);
        }
    }

}
