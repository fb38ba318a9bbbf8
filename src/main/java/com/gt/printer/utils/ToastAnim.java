package com.gt.printer.utils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A toast with its own text and background colours.
 */
public class ToastAnim {
    private final Toast toast;
    private final TextView textView;

    private ToastAnim(Context context, String text, int duration) {
        textView = new TextView(context);
        textView.setText(text);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        toast = new Toast(context);
        toast.setView(textView);
        toast.setDuration(duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    public static ToastAnim MakeText(Context context, String text, int duration) {
        return new ToastAnim(context, text, duration);
    }

    public ToastAnim setColor(int textColor, int backgroundColor) {
        textView.setTextColor(textColor);
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        background.setCornerRadius(textView.getPaddingTop());
        textView.setBackground(background);
        return this;
    }

    public void show() {
        toast.show();
    }
}
