/*
 * Builds a general tip dialog from the dialog_tip layout. Constructors store an optional title,
 * message and button texts, then call init, which reads those fields, finds the views and applies
 * only the texts that are non-empty, so layout defaults stay otherwise. If at least one button
 * text is given, any button without text is hidden along with the divider. Getters expose the
 * views so callers can attach listeners or change them after construction.
 */
package com.gt.magicbox.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gt.magicbox.R;

/**
 * 公共弹窗
 */
public class TipDialog extends Dialog {

    private String msg = "";//提示信息
    private String titleStr = "";//标题
    private String leftText;
    private String rightText;
    //控件
    private TextView title;//标题
    private TextView content;//提示信息
    private View divideLine;
    private Button leftButton;//左侧按钮
    private Button rightButton;//右侧按钮
    private ImageView confirmImage;
    private LinearLayout confirmLayout;
    private ImageView closeImg;

    public ImageView getConfirmImage() {
        return confirmImage;
    }

    public LinearLayout getConfirmLayout() {
        return confirmLayout;
    }

    public void setConfirmLayout(LinearLayout confirmLayout) {
        this.confirmLayout = confirmLayout;
    }

    public TipDialog(Context context) {
        super(context);
        init();
    }

    public TipDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    public TipDialog(Context context, String titleStr, String msg, int themeResId) {
        super(context, themeResId);
        // These fields must be set before init, because init reads them to fill the views.
        this.msg = msg;
        this.titleStr = titleStr;
        init();
    }

    public TipDialog(Context context, String titleStr, String msg, String leftText, String rightText, int themeResId) {
        super(context, themeResId);
        this.msg = msg;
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
        setContentView(R.layout.dialog_tip);
        title = findViewById(R.id.title);
        content = findViewById(R.id.content);
        divideLine = findViewById(R.id.divideLine);
        leftButton = findViewById(R.id.leftButton);
        rightButton = findViewById(R.id.rightButton);
        confirmLayout = findViewById(R.id.confirmLayout);
        confirmImage = findViewById(R.id.confirmImage);
        closeImg = findViewById(R.id.closeImg);
        // The close image only dismisses the dialog and runs no other callback.
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // A null or empty message keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(msg)) {
            content.setText(msg);
        }
        if (!TextUtils.isEmpty(titleStr)) {
            title.setText(titleStr);
        }

        if (!TextUtils.isEmpty(leftText)) {
            leftButton.setText(leftText);
        }

        if (!TextUtils.isEmpty(rightText)) {
            rightButton.setText(rightText);
        }
        // Example: leftText is "Cancel" and rightText is null, so the right button and the divider
        // are hidden and only the left button shows. If both texts are empty, this condition is
        // false and both buttons stay visible with their layout text.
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
     * Called with a String, this overload is chosen over Dialog's CharSequence setTitle. It sets
     * the text of the layout's title view and ignores null or empty input.
     */
    public void setTitle(String tipStyle) {
        if (title != null && !TextUtils.isEmpty(tipStyle)) {
            title.setText(tipStyle);
        }
    }
}
