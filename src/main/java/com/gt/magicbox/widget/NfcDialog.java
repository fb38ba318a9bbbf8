package com.gt.magicbox.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.gt.magicbox.R;

/**
 * Asks the user to hold the member card to the reader while the card is being read; closing it
 * stops the reading.
 */
public class NfcDialog extends Dialog {
    public NfcDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_nfc);
        findViewById(R.id.nfcCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
