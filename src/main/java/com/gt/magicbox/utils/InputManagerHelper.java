package com.gt.magicbox.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.gt.magicbox.widget.KeyboardListenLayout;

/**
 * Watches a screen's soft keyboard: tells the callback when it shows or hides, and moves the bound
 * layout up just enough that the bound view stays offset dp above the keyboard.
 */
public class InputManagerHelper {
    private final Activity activity;
    private OnIMchangeCallBack callBack;
    private KeyboardListenLayout layout;
    private View view;
    private int offsetPx;
    private boolean keyboardShown;

    public interface OnIMchangeCallBack {
        void onChange(boolean isShow);
    }

    private InputManagerHelper(Activity activity) {
        this.activity = activity;
        final View decor = activity.getWindow().getDecorView();
        decor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                decor.getWindowVisibleDisplayFrame(visible);
                int covered = decor.getRootView().getHeight() - visible.bottom;
                boolean shown = covered > decor.getRootView().getHeight() / 4;
                if (shown != keyboardShown) {
                    keyboardShown = shown;
                    if (callBack != null) {
                        callBack.onChange(shown);
                    }
                }
                move(shown ? visible.bottom : -1);
            }
        });
    }

    public static InputManagerHelper attachToActivity(Activity activity) {
        return new InputManagerHelper(activity);
    }

    public InputManagerHelper setOnIMchangeCallBack(OnIMchangeCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    /** The layout to move and the view to keep above the keyboard. */
    public InputManagerHelper bind(KeyboardListenLayout layout, View view) {
        this.layout = layout;
        this.view = view;
        return this;
    }

    /** Gap in dp between the bound view and the keyboard. */
    public InputManagerHelper offset(int dp) {
        this.offsetPx = (int) (dp * activity.getResources().getDisplayMetrics().density + 0.5f);
        return this;
    }

    private void move(int keyboardTop) {
        if (layout == null || view == null) {
            return;
        }
        if (keyboardTop < 0) {
            layout.setTranslationY(0);
            return;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int viewBottom = location[1] - (int) layout.getTranslationY() + view.getHeight() + offsetPx;
        layout.setTranslationY(-Math.max(0, viewBottom - keyboardTop));
    }
}
