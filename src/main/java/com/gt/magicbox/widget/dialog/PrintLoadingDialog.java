/*
 * Shows a loading dialog containing a PointWaitBar that cannot be closed by touching outside it.
 * Every constructor calls init to inflate the layout and find the bar, and dismiss then calls
 * setDestroyCallBack on that bar once the dialog has closed.
 */
package com.gt.magicbox.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import com.gt.magicbox.R;
import com.gt.magicbox.widget.PointWaitBar;

/**
 * 打印loding
 */
public class PrintLoadingDialog extends Dialog {

    private PointWaitBar dialogLoadingPointBar;

    /**
     * Uses the printLoadingDialog style as the default theme.
     */
    public PrintLoadingDialog(Context context) {
        super(context, R.style.printLoadingDialog);
        init();
    }

    public PrintLoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected PrintLoadingDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private void init(){
        setContentView(R.layout.dialog_print_loading);
        dialogLoadingPointBar = findViewById(R.id.dialogLoadingPointBar);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The bar comes from findViewById, so it is null if the layout has no view with that id.
        if(dialogLoadingPointBar != null){
            dialogLoadingPointBar.setDestroyCallBack();
        }
    }
}
