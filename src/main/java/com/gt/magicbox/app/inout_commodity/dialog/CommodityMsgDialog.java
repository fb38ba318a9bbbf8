/*
 * Shows a single message in a toast-styled dialog.
 */
package com.gt.magicbox.app.inout_commodity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.gt.magicbox.R;

/**
 * 商品出入库：提示
 *
 */
public class CommodityMsgDialog extends Dialog {
    /**
     * Read only in onCreate, which runs once per dialog, so setMsg must be called before the first
     * show to take effect.
     */
    private String mMsg;

    public CommodityMsgDialog(Context context) {
        super(context, R.style.ShortcutMenuDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_toast);
        TextView tvMsg = findViewById(R.id.tvMsg);
        tvMsg.setText(mMsg);
    }

    public CommodityMsgDialog setMsg(String msg) {
        mMsg = msg;
        return this;
    }
}
