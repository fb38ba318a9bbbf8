package com.gt.magicbox.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gt.magicbox.R;

/**
 * A centred prompt with a message, a positive button and a negative text button.
 */
public class TipsPopupWindows extends PopupWindow {
    private final TextView tipsText;
    private final Button tipsPositiveButton;
    private final TextView tipsNegativeTextView;

    public interface OnClickListener {
        void positiveClick(TipsPopupWindows tipsPopupWindows);

        void negativeClick(TipsPopupWindows tipsPopupWindows);
    }

    public TipsPopupWindows(Activity activity, final OnClickListener listener, boolean focusable) {
        super(LayoutInflater.from(activity).inflate(R.layout.pop_tips, null), ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, focusable);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        View view = getContentView();
        tipsText = view.findViewById(R.id.pop_tips_textView_tips);
        tipsPositiveButton = view.findViewById(R.id.pop_tips_button_positive);
        tipsNegativeTextView = view.findViewById(R.id.pop_tips_textView_negative);
        tipsPositiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.positiveClick(TipsPopupWindows.this);
                }
            }
        });
        tipsNegativeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.negativeClick(TipsPopupWindows.this);
                }
            }
        });
    }

    public void setTipsText(String text) {
        tipsText.setText(text);
    }

    public Button getTipsPositiveButton() {
        return tipsPositiveButton;
    }

    public TextView getTipsNegativeTextView() {
        return tipsNegativeTextView;
    }
}
