/*
 * Entry screen for scale settings: one button opens the DahuaListActivity device list, another
 * opens DingjianListActivity, and the toolbar's more button shows an instructions dialog.
 */
package com.gt.electronic_scale.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.gt.electronic_scale.R;

/**
 * Keeps no state beyond context, which the click listeners use to start activities and to build
 * the dialog.
 */
public class IndexActivity extends BaseActivity {
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        context = this;
        setToolBarTitle("电子秤设置");
        setToolbarTip("说明");
        setReturnTv("返回");
        setMoreIco(R.mipmap.ico_tip);

        findViewById(R.id.activity_index_btn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, DahuaListActivity.class));
            }
        });
        findViewById(R.id.activity_index_btn2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, DingjianListActivity.class));
            }
        });
        //说明
        setMoreBtnOnClickedListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSettingsDialog();
            }
        });
    }

    /**
     * Inflates tip_dialog_layout into a Dialog with CustomDialogTheme. The dialog closes on a
     * touch outside it or on the dialog_close view; mDialog is final so that view's click listener
     * can dismiss it.
     */
    private void showSettingsDialog() {
        final Dialog mDialog = new Dialog(context, R.style.CustomDialogTheme);
        View mBindTC = LayoutInflater.from(context).inflate(R.layout.tip_dialog_layout, null);
        mDialog.setContentView(mBindTC);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
        mBindTC.findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }
}
