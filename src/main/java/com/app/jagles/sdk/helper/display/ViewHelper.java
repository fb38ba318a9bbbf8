/*
 * Wraps a single View and the Activity that owns it, for visibility, size, margin, weight, enabled
 * and pressed-state changes. Visibility calls made off the main thread are handed to the
 * Activity's UI thread. The pressed flag is kept here so that subclasses can redraw when it
 * changes. The text and image setters do nothing here and are meant to be overridden.
 */
package com.app.jagles.sdk.helper.display;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class ViewHelper {

    private View view;
    private Activity activity;

    /**
     * Holds the last value given to setPressed. It starts false and is read by subclasses to pick
     * a drawable.
     */
    protected boolean pressed;

    public ViewHelper(Activity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    public int getWidth() {
        return view.getWidth();
    }

    // Values of -3 or below leave the dimension unchanged
    public void resize(int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // MATCH_PARENT (-1) and WRAP_CONTENT (-2) are both above -3 and are applied, so resize(-1,
        // -3) makes the view fill its parent's width and keeps its height.
        if (width > -3) {
            params.width = width;
        }
        if (height > -3) {
            params.height = height;
        }
        view.setLayoutParams(params);
    }

    public boolean isVisible() {
        return view.getVisibility() == View.VISIBLE;
    }

    public void hide() {
        setVisibility(View.INVISIBLE, false);
    }

    public void gone() {
        setVisibility(View.GONE, false);
    }

    public void show() {
        setVisibility(View.VISIBLE, false);
    }

    public void hideOnUI() {
        setVisibility(View.INVISIBLE, true);
    }

    public void goneOnUI() {
        setVisibility(View.GONE, true);
    }

    public void goneOnUIAndPost(Runnable action) {
        goneOnUI();
        // The action is queued on the view's message queue, so it runs after the visibility change
        // rather than inside this call.
        view.post(action);
    }

    public void showOnUI() {
        setVisibility(View.VISIBLE, true);
    }

    public void showOnUIAndPost(Runnable action) {
        showOnUI();
        view.post(action);
    }

    public void setVisibility(final int visibility, boolean onUI) {
        // onUI lets a caller that is already on the UI thread skip the thread check. Otherwise
        // only a thread named "main" changes visibility directly, and any other thread posts the
        // change through runOnUiThread.
        if (onUI || Thread.currentThread().getName().equals("main")) {
            view.setVisibility(visibility);
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    view.setVisibility(visibility);
                }
            });
        }
    }

    /**
     * Only acts in a LinearLayout. It fixes the view at its last measured height with weight 0, so
     * it stops sharing leftover space. Calling it before the view is measured gives height 0.
     */
    public void holdOnHeight() {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            if (params instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) params).weight = 0f;
                params.height = view.getMeasuredHeight();
                view.setLayoutParams(params);
            }
        }
    }

    /**
     * Undoes holdOnHeight: height 0 together with a weight lets the LinearLayout size the view
     * from its share of the free space.
     */
    public void autoLayout(int weight) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            if (params instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) params).weight = weight;
                params.height = 0;
                view.setLayoutParams(params);
            }
        }
    }

    /**
     * Returns whether the flag changed, e.g. false then true returns true, and true again returns
     * false. Subclasses use this to skip redundant updates.
     */
    public boolean setPressed(boolean pressed) {
        if (this.pressed != pressed) {
            this.pressed = pressed;
            return true;
        }
        return false;
    }

    public void setEnable(boolean enable) {
        view.setEnabled(enable);
        if (enable) {
            view.setAlpha(1f);
        } else {
            // A disabled view is drawn at 30% opacity and an enabled one fully opaque, on top of
            // setEnabled.
            view.setAlpha(0.3f);
        }
    }

    public void setTextResId(int normalTextResId, int pressedTextResId) {
    }

    public void setImageResId(int normalImageResId, int pressedImageResId) {
    }

    public void setText(CharSequence normalText, CharSequence pressedText) {
    }

    public void changeViewMargins(int start, int top, int end, int bottom) {
        if (view != null) {
            // This cast expects the layout params to be MarginLayoutParams. A negative argument
            // leaves that margin as it is, so (-1, 8, -1, -1) changes only the top margin.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            if (params != null) {
                if (start >= 0) {
                    params.setMarginStart(start);
                }
                if (top >= 0) {
                    params.topMargin = top;
                }
                if (end >= 0) {
                    params.setMarginEnd(end);
                }
                if (bottom >= 0) {
                    params.bottomMargin = bottom;
                }
                view.setLayoutParams(params);
            }
        }
    }
}
