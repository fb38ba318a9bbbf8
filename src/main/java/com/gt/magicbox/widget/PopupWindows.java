package com.gt.magicbox.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A full-width popup from a layout that dims the screen behind it while it shows.
 */
public class PopupWindows extends PopupWindow {
    private final Context context;
    private OnDimissListener onDimissListener;

    public interface OnDimissListener {
        void onDismiss();
    }

    public PopupWindows(Context context) {
        super(context);
        this.context = context;
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                dim(1f);
                if (onDimissListener != null) {
                    onDimissListener.onDismiss();
                }
            }
        });
    }

    public void setOnDimissListener(OnDimissListener onDimissListener) {
        this.onDimissListener = onDimissListener;
    }

    /** Sets the layout as content, as high as it needs; returns the content view. */
    public View initPopupWindow(int layoutRes) {
        return initPopupWindow(layoutRes, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public View initPopupWindow(int layoutRes, int height) {
        View view = LayoutInflater.from(context).inflate(layoutRes, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(height);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        return view;
    }

    /** Like initPopupWindow, for content with a text field: the keyboard pushes it up. */
    public View initSharePopupWindow(int layoutRes, int height) {
        View view = initPopupWindow(layoutRes, height);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setInputMethodMode(INPUT_METHOD_NEEDED);
        return view;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        dim(0.5f);
    }

    private void dim(float alpha) {
        if (context instanceof Activity) {
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            params.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(params);
        }
    }
}
