/*
 * Builds a dialog with a title, a message, an IP input field and two buttons from constructor
 * arguments. Its views are exposed through getters so callers attach their own listeners and read
 * the typed address. Any text passed in replaces the layout's defaults only when it is non-empty.
 */
package com.gt.magicbox.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.gt.magicbox.R;

public class LocalDebugDialog extends Dialog {

    /**
     * Empty defaults let the shorter constructors keep the title and message text defined in the
     * layout.
     */
    private String msg = "";
    private String titleStr = "";
    private TextView title, content;
    private EditText ipEditText;
    private Button leftButton, rightButton;
    /**
     * Unlike msg and titleStr these start as null, which TextUtils.isEmpty treats the same as an
     * empty string.
     */
    private String leftText, rightText;
    private View divideLine;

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

    public EditText getIpEditText() {
        return ipEditText;
    }

    public LocalDebugDialog(Context context) {
        super(context);
        init();
    }

    public LocalDebugDialog(Context context, int theme) {
        super(context, theme);
        init();
    }

    public LocalDebugDialog(Context context, String title, String msg, int theme) {
        super(context, theme);
        this.msg = msg;
        this.titleStr = title;
        init();
    }

    public LocalDebugDialog(Context context, String title, String msg, String leftText, String rightText, int theme) {
        super(context, theme);
        this.msg = msg;
        this.titleStr = title;
        this.leftText = leftText;
        this.rightText = rightText;
        init();
    }

    /**
     * Every constructor calls this last, after assigning the text fields, so the views can be
     * filled from them.
     */
    private void init() {
        setContentView(R.layout.dialog_loacl_debug);
        title = (TextView) findViewById(R.id.title);
        content = (TextView) findViewById(R.id.content);
        divideLine = findViewById(R.id.divideLine);
        leftButton = (Button) findViewById(R.id.leftButton);
        rightButton = (Button) findViewById(R.id.rightButton);
        ipEditText = (EditText) findViewById(R.id.ipEditText);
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
        // Buttons are hidden only when at least one button text was given; with both empty, as in
        // the shorter constructors, both buttons and the divider stay as the layout defines them.
        // Example: leftText "Cancel" with a null rightText hides the right button and the divider,
        // leaving a single button.
        if(!TextUtils.isEmpty(leftText) || !TextUtils.isEmpty(rightText)) {
            if(TextUtils.isEmpty(leftText)) {
                leftButton.setVisibility(View.GONE);
                divideLine.setVisibility(View.GONE);
            }
            if(TextUtils.isEmpty(rightText)) {
                rightButton.setVisibility(View.GONE);
                divideLine.setVisibility(View.GONE);
            }
        }
    }

}
