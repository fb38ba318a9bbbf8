/*
 * Dialog for typing or editing one SN code, prefilled with a starting value. Confirming dismisses
 * the dialog and passes the current text, possibly empty, to the registered listener. Cancelling
 * or tapping outside just closes it with no callback.
 */
package com.gt.magicbox.app.inout_commodity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.gt.magicbox.R;

/**
 * 商品出入库录入：输入SN码
 *
 */
public class CommodityInputSnCodeDialog extends Dialog {
    private OnInputSnCodeListener mListener;
    private final String mInitTxtNumber;

    public interface OnInputSnCodeListener {
        void onInputSnCode(String code);
    }

    /**
     * initTxtNumber must not be null, since onCreate takes its length to place the cursor.
     */
    public CommodityInputSnCodeDialog(Context context, String initTxtNumber) {
        super(context, R.style.ShortcutMenuDialog);
        this.mInitTxtNumber = initTxtNumber;
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_input_number);
        final EditText editNumber = findViewById(R.id.editNumber);
        editNumber.setText(mInitTxtNumber);
        // The cursor goes to the end, so typing appends to the prefilled code.
        editNumber.setSelection(mInitTxtNumber.length());

        findViewById(R.id.leftButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.rightButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The text is read after dismiss; the EditText still holds it.
                final String txt = editNumber.getText().toString();
                if (mListener != null) {
                    mListener.onInputSnCode(txt);
                }
            }
        });
    }

    /**
     * Returns this for chaining; the listener is read at click time, so it may be set before or
     * after show.
     */
    public CommodityInputSnCodeDialog setOnInputSnCodeListener(OnInputSnCodeListener listener) {
        mListener = listener;
        return this;
    }

}
