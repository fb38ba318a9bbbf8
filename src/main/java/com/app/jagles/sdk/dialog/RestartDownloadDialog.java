/*
 * Reuses DeleteTipDialog as a download-failed prompt: after the parent's onCreate, it replaces the
 * inherited title, content and confirm texts with string resources for a failed download and a
 * retry action.
 */
package com.app.jagles.sdk.dialog;

import android.content.Context;
import android.os.Bundle;

import com.app.jagles.sdk.constant.SrcStringManager;

public class RestartDownloadDialog extends DeleteTipDialog {

    public RestartDownloadDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tipTitleTv.setText(getContext().getResources().getString(SrcStringManager.SRC_deviceSetting_Videobackup_download_failed));
        tipContentTv.setText(getContext().getResources().getString(SrcStringManager.SRC_deviceSetting_Videobackup_download_fluctuations));
        dialogConfirmTv.setText(getContext().getResources().getString(SrcStringManager.SRC_deviceSetting_Videobackup_download_again));
    }
}
