/*
 * A centred XPopup dialog with a title, one money-filtered text field, and cancel and OK buttons.
 * The title, hint and listener passed to a constructor are applied when onCreate looks up the
 * views. On OK the dialog closes and hands the trimmed text to the OnConfirmListener.
 */
package com.gt.magicbox.bill.pop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gt.magicbox.R;
import com.gt.magicbox.utils.MoneyValueFilter;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Both constructors take the title and listener as arguments, so the view cannot be built from XML
 * through the standard View constructors; the lint suppression covers that.
 */
@SuppressLint("ViewConstructor")
public class SingleInputDialogView extends CenterPopupView {

    private String title;
    private String hintString;
    private OnConfirmListener onConfirmListener;

    public SingleInputDialogView(@NonNull Context context, String title, OnConfirmListener onConfirmListener) {
        super(context);
        this.title = title;
        this.onConfirmListener = onConfirmListener;
    }
    /**
     * Same as the three-argument form plus a hint; the other constructor leaves hintString null,
     * and onCreate then keeps the layout's own hint.
     */
    public SingleInputDialogView(@NonNull Context context, String title, String hintString, OnConfirmListener onConfirmListener) {
        super(context);
        this.title = title;
        this.hintString = hintString;
        this.onConfirmListener = onConfirmListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.main_popup_single_input;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        TextView textView = findViewById(R.id.main_popup_single_input_title_tv);
        EditText inputView = findViewById(R.id.main_popup_single_input_et);
        textView.setText(title);
        if (hintString != null) {
            inputView.setHint(hintString);
        }
        // MoneyValueFilter limits what can be typed, so the confirmed string is meant to be an
        // amount, though it may still be empty.
        inputView.setFilters(new InputFilter[]{new MoneyValueFilter()});

        findViewById(R.id.main_popup_single_btn_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.main_popup_single_btn_ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs; with a null listener a tap on
                // OK only closes it.
                dismiss();
                if (onConfirmListener != null)
                    onConfirmListener.onConfirm(inputView.getText().toString().trim());
            }
        });
    }
}
