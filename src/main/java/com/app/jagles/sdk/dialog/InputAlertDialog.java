/*
 * Dialog with a title, one text field and cancel and confirm buttons, whose views come from
 * InputAlertDialog_ViewBinding when onCreate binds. Every setter writes straight to those views,
 * so each one needs onCreate to have run first. Button clicks, edit clicks and edit focus changes
 * all go to one OnDialogClickedListener, and only a button click uses its return value to decide
 * whether to dismiss. Dismissing clears the text field.
 */
package com.app.jagles.sdk.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.jagles.R;

public class InputAlertDialog extends CommonDialog {

    TextView titleTv;
    EditText contentEdt;
    Button cancelBtn;
    Button confirmBtn;

    private OnDialogClickedListener mOnClickListener;

    public InputAlertDialog(Context context) {
        super(context);
    }

    public InputAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_dialog_input_layout);
        ButterKnife.bind(this);
    }

    /**
     * 对话框关闭之前处理
     */
    @Override
    public void dismiss() {
        // The null check covers dismiss() before onCreate has bound the views. Clearing the text
        // means a reused dialog opens with an empty field, so getEditText must be read before
        // dismissing.
        if (contentEdt != null && !TextUtils.isEmpty(contentEdt.getText().toString())) {
            contentEdt.setText("");
        }
        super.dismiss();
    }

    /**
     * This overload writes to the layout's own title view, not to the window title that
     * Dialog.setTitle(CharSequence) sets.
     */
    public void setTitle(String text) {
        titleTv.setText(text);
    }

    /**
     * Overrides Dialog.setTitle(int) so a resource title also goes to titleTv.
     */
    @Override
    public void setTitle(int resId) {
        titleTv.setText(resId);
    }

    public void setEditHint(String text) {
        contentEdt.setHint(text);
    }

    public void setEditHint(int resId) {
        contentEdt.setHint(resId);
    }

    public String getEditText() {
        return contentEdt.getText().toString();
    }

    public void setNegativeButtonVisibility(int visibility) {
        cancelBtn.setVisibility(visibility);
    }

    public void setPositiveButtonVisibility(int visibility) {
        confirmBtn.setVisibility(visibility);
    }

    public void setNegativeButton(int resId) {
        cancelBtn.setText(resId);
    }

    public void setNegativeButton(String text) {
        cancelBtn.setText(text);
    }

    public void setPositiveButton(int resId) {
        confirmBtn.setText(resId);
    }

    public void setPositiveButton(String text) {
        confirmBtn.setText(text);
    }

    public void setNegativeButton(int resId, int color) {
        cancelBtn.setText(resId);
        cancelBtn.setTextColor(color);
    }

    public void setNegativeButton(String text, int color) {
        cancelBtn.setText(text);
        cancelBtn.setTextColor(color);
    }

    public void setPositiveButton(int resId, int color) {
        confirmBtn.setText(resId);
        confirmBtn.setTextColor(color);
    }

    public void setPositiveButton(String text, int color) {
        confirmBtn.setText(text);
        confirmBtn.setTextColor(color);
    }

    /**
     * Values of 0 or less are ignored. A value of 1 also switches the field to single-line mode,
     * while 3 only caps the height at three lines.
     */
    public void setEditMaxLine(int maxLines) {
        if (maxLines > 0) {
            contentEdt.setMaxLines(maxLines);

            if (maxLines == 1) {
                contentEdt.setSingleLine(true);
            }
        }
    }

    public void onDialogClicked(View view) {
        // With no listener, either button simply dismisses. With a listener, the dialog closes
        // only when it returns true, so false keeps it open, for example while the input is
        // rejected.
        if (mOnClickListener == null || mOnClickListener.onDialogClicked(view)) {
            dismiss();
        }
    }

    public void onEditClicked(View view) {
        // The listener's return value is ignored here. It must tell these calls apart from button
        // clicks by the view it receives.
        if (mOnClickListener != null) {
            mOnClickListener.onDialogClicked(view);
        }
    }

    /**
     * The binding calls this on both gaining and losing focus and does not pass which one
     * happened.
     */
    public void onEditFocusChange(View view) {
        if (mOnClickListener != null) {
            mOnClickListener.onDialogClicked(view);
        }
    }

    public void setOnClickListener(OnDialogClickedListener listener) {
        mOnClickListener = listener;
    }

    public interface OnDialogClickedListener {
        boolean onDialogClicked(View view);
    }
}
