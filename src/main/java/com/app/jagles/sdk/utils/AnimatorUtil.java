package com.app.jagles.sdk.utils;

import android.animation.ValueAnimator;
import android.view.ViewGroup;
import android.widget.TextView;

/** Small view animations of the settings screens. */
public class AnimatorUtil {

    /** Animates the view's height from {@code from} to {@code to} pixels. */
    public static ValueAnimator getHeightTransactionAni(int from, int to, int duration, final TextView view) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = (int) animation.getAnimatedValue();
                view.setLayoutParams(params);
            }
        });
        return animator;
    }
}
