package com.gt.lookstore.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;

public class ViewUtils {
    private static final long DURATION = 300;

    public static void fadeIn(LinearLayout view) {
        view.setVisibility(View.VISIBLE);
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(DURATION);
        view.startAnimation(animation);
    }

    public static void fadeOut(LinearLayout view) {
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(DURATION);
        view.startAnimation(animation);
        view.setVisibility(View.GONE);
    }
}
