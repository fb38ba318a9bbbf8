/*
 * Shows a centered dialog for entering a canteen amount. A positive starting amount is pre-filled,
 * and the edit field gets a 0 to 10000 min-max filter. Cancel just closes the dialog. Confirm
 * closes it and passes the raw text to the callback.
 */
package com.gt.magicbox.scan.pop;

import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import com.gt.magicbox.R;
import com.gt.magicbox.scan.pop.impl.OnCanteenInputConfirm;
import com.gt.magicbox.scan.utils.InputFilterMinMax;
import com.lxj.xpopup.core.CenterPopupView;

public class PopCanteenInputAmount extends CenterPopupView {
    private OnCanteenInputConfirm onCanteenInputConfirm;
    private double money;

    public PopCanteenInputAmount(Context context, double money, OnCanteenInputConfirm onCanteenInputConfirm) {
        super(context);
        this.onCanteenInputConfirm = onCanteenInputConfirm;
        this.money = money;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_canteem_input_amount;
    }


    @Override
    protected void onCreate() {
        super.onCreate();

        EditText etInput = findViewById(R.id.et_input);
        // Zero or negative amounts leave the field empty; for example 12.5 is shown as "12.5"
        // through string concatenation.
        if(money > 0){
            etInput.setText(money+"");
        }

        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
        });
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // The text is passed unparsed and may be empty, so the callback must handle blank or
            // malformed input.
            dismiss();
            if (onCanteenInputConfirm != null) {
                onCanteenInputConfirm.confirm(etInput.getText().toString());
            }
        });
        // The filter is set after the pre-fill, so it applies only to later edits and the starting
        // text is not checked against these bounds.
        etInput.setFilters(new InputFilter[]{new InputFilterMinMax(0.0f, 10000.0f)});
    }
}
