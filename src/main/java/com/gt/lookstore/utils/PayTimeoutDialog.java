/*
 * Builds a dialog from the dialog_pay_timeout layout and fills its title, message and buttons from
 * constructor strings; empty strings keep the layout's own text. If only one button text is given,
 * the other button and the divider line are hidden; with neither given, both buttons stay visible.
 * init runs inside every constructor, so the getters return inflated views right after
 * construction and callers attach their own click handlers.
 */
package com.gt.lookstore.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gt.lookstore.R;

public class PayTimeoutDialog extends Dialog {


    private TextView content;
    private View divideLine;
    private Button leftButton;
    private Button rightButton;
    /**
     * Defaults to "" so the isEmpty checks in init skip it when a constructor gives no message.
     */
    private String msg = "";
    private String titleStr = "";
    private TextView title;
    private String leftText;
    private String rightText;

    public PayTimeoutDialog(Context context) {
        super(context);
        init();
    }

    public PayTimeoutDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    public PayTimeoutDialog(Context context, String titleStr, String content, int themeResId) {
        super(context, themeResId);
        this.msg = content;
        this.titleStr = titleStr;
        init();
    }

    public PayTimeoutDialog(Context context, String titleStr, String content, String leftText, String rightText, int themeResId) {
        super(context, themeResId);
        this.msg = content;
        this.titleStr = titleStr;
        this.leftText = leftText;
        this.rightText = rightText;
        init();
    }

    public Button getLeftButton() {
        return leftButton;
    }

    public Button getRightButton() {
        return rightButton;
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getContent() {
        return content;
    }

    private void init() {
        setContentView(R.layout.dialog_pay_timeout);
        title = findViewById(R.id.title);
        content = findViewById(R.id.content);
        divideLine = findViewById(R.id.divideLine);
        leftButton = findViewById(R.id.leftButton);
        rightButton = findViewById(R.id.rightButton);

        if (!TextUtils.isEmpty(msg))
            content.setText(msg);
        if (!TextUtils.isEmpty(titleStr))
            title.setText(titleStr);
        if (!TextUtils.isEmpty(leftText))
            leftButton.setText(leftText);
        if (!TextUtils.isEmpty(rightText))
            rightButton.setText(rightText);

        // Example: only rightText set gives one full-width right button, with the left button and
        // the divider GONE.
        if (!TextUtils.isEmpty(leftText) || !TextUtils.isEmpty(rightText)) {
            if (TextUtils.isEmpty(leftText)) {
                leftButton.setVisibility(View.GONE);
                divideLine.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(rightText)) {
                rightButton.setVisibility(View.GONE);
                divideLine.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Ignores empty titles, so calling it with "" keeps the current text.
     */
    public void setTitle(String title) {
        if (this.title != null && !TextUtils.isEmpty(title))
            this.title.setText(title);
    }
}
