// Stand-in for PromptLibrary (me.leefeng:promptlibrary) PromptDialog: a loading box or a bottom sheet of buttons laid over the activity's decor view.
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class PromptDialog {

    public interface OnOutsideClickListener {
        void onClickOutside();

        void onClickBackButton();
    }

    /** Look of the dialog; backAlpha is the shade behind it, 0 to 255. */
    public static class Builder {
        private int backAlpha = 90;
        private PromptDialog dialog;

        public Builder backAlpha(int alpha) {
            backAlpha = Math.max(0, Math.min(255, alpha));
            if (dialog != null) {
                dialog.layer.setBackgroundColor(Color.argb(backAlpha, 0, 0, 0));
            }
            return this;
        }
    }

    private final Activity activity;
    private final FrameLayout layer;
    private final Builder builder = new Builder();
    private OnOutsideClickListener outsideClickListener;
    private boolean cancelable;
    private boolean showing;

    public PromptDialog(Activity activity) {
        this.activity = activity;
        builder.dialog = this;
        layer = new FrameLayout(activity);
        layer.setClickable(true);
        layer.setFocusableInTouchMode(true);
        layer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable) {
                    dismiss();
                    if (outsideClickListener != null) {
                        outsideClickListener.onClickOutside();
                    }
                }
            }
        });
        layer.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode != KeyEvent.KEYCODE_BACK || !showing) {
                    return false;
                }
                if (event.getAction() == KeyEvent.ACTION_UP && cancelable) {
                    dismiss();
                    if (outsideClickListener != null) {
                        outsideClickListener.onClickBackButton();
                    }
                }
                return true;
            }
        });
    }

    public void setOnOutsideClickListener(OnOutsideClickListener listener) {
        this.outsideClickListener = listener;
    }

    public Builder getDefaultBuilder() {
        return builder;
    }

    public void showLoading(String text) {
        cancelable = false;
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int padding = dp(16);
        box.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(dp(8));
        box.setBackground(background);
        box.addView(new ProgressBar(activity));
        if (!TextUtils.isEmpty(text)) {
            TextView label = new TextView(activity);
            label.setText(text);
            label.setTextColor(Color.WHITE);
            box.addView(label);
        }
        show(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** A bottom sheet: the title (when not empty) over one row per button; a tap closes it and calls the button's listener. */
    public void showAlertSheet(String title, boolean cancelable, PromptButton... buttons) {
        this.cancelable = cancelable;
        LinearLayout sheet = new LinearLayout(activity);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(Color.WHITE);
        sheet.setClickable(true);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = row(title, Color.GRAY);
            sheet.addView(titleView);
        }
        for (final PromptButton button : buttons) {
            TextView view = row(button.getText(), button.getTextColor());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (button.getListener() != null) {
                        button.getListener().onClick(button);
                    }
                }
            });
            sheet.addView(view);
        }
        show(sheet, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private TextView row(String text, int color) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        view.setGravity(Gravity.CENTER);
        int padding = dp(14);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    private void show(View content, FrameLayout.LayoutParams params) {
        layer.removeAllViews();
        layer.addView(content, params);
        layer.setBackgroundColor(Color.argb(builder.backAlpha, 0, 0, 0));
        if (!showing && !activity.isFinishing()) {
            ((ViewGroup) activity.getWindow().getDecorView()).addView(layer,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            showing = true;
        }
        layer.requestFocus();
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        if (layer.getParent() instanceof ViewGroup) {
            ((ViewGroup) layer.getParent()).removeView(layer);
        }
    }

    private int dp(float value) {
        return (int) (value * activity.getResources().getDisplayMetrics().density + 0.5f);
    }
}
