/*
 * A text view that shows an integer and can count to a new value over one second with an
 * accelerate-decelerate curve. The animator works by calling setNumber through the "number"
 * property on each frame.
 */
package com.app.jagles.sdk.widget;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

public class NumberTransferTextView extends AppCompatTextView {
    public NumberTransferTextView(Context context) {
        super(context);
    }

    public NumberTransferTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberTransferTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int number;
    private TimeInterpolator mInterpolator;
    private ObjectAnimator mTransferAnimator;

    public int getNumber() {
        return number;
    }

    /**
     * ObjectAnimator reaches this setter by name, so renaming it or getNumber would break the
     * animation.
     */
    public void setNumber(int number) {
        this.number = number;
        setText(number+"");
    }

    public void setNumberWithAnim(int end){
        if (mInterpolator == null){
            mInterpolator = new AccelerateDecelerateInterpolator();
        }
        // Cancelling stops an earlier count from writing over the new one. The new count starts
        // from whatever value is shown at that moment.
        if (mTransferAnimator != null) {
            mTransferAnimator.cancel();
        }

        mTransferAnimator = ObjectAnimator.ofInt(this,"number",number,end);
        mTransferAnimator.setDuration(1000);
        mTransferAnimator.setInterpolator(mInterpolator);
        mTransferAnimator.start();
    }
}
