/*
 * Shows a dialog with a message and one button that dismisses it. Only the three-argument
 * constructor inflates the layout and wires the button; the other two leave the dialog without
 * content.
 */
package com.gt.magicbox.order.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.gt.magicbox.R;

public class TipsDialog extends Dialog {
    private String content;

    private TextView dialog_tips_button;
    private TextView dialog_tips_content;
    public TipsDialog(Context context,
                      int themeResId) {
        super(context, themeResId);
    }

    public TipsDialog(Context context) {
        super(context);
    }
    public TipsDialog(Context context, String content , int theme) {
        super(context,theme);
        // Content is stored before init because init reads it to fill the message view.
        this.content=content;
        init();
    }

    private void init(){
        setContentView(R.layout.dialog_tips);
        dialog_tips_button = (TextView) findViewById(R.id.dialog_tips_button);
        dialog_tips_content = (TextView)findViewById(R.id.dialog_tips_content);
        // A null or empty message leaves the layout's own text in place.
        if(!TextUtils.isEmpty(content)){
            dialog_tips_content.setText(content);
        }
        dialog_tips_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
