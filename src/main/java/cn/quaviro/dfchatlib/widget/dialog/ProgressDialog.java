/*
 * An upload progress dialog held per instance. createProgressLoadingDialog must be called first to
 * build the views and the dialog. After that, showUpgradeProgress updates the ring and text and
 * shows the dialog, and the close icon cancels the upload through OSSHelper and then dismisses.
 * Before creation, every public method does nothing because the fields are still null.
 */
package cn.quaviro.dfchatlib.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.oss.OSSHelper;
import cn.quaviro.dfchatlib.widget.CircularProgressBar;

/**
 * 进度显示的dialog
 */
public class ProgressDialog {

     /**
      * These stay null until createProgressLoadingDialog runs. Calling it again replaces them, and
      * an earlier dialog is then no longer reachable through dismiss.
      */
     private Dialog dialog;
     private CircularProgressBar pb;
     private TextView tv;

    public void createProgressLoadingDialog(Context context) {
        RelativeLayout progresslayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.dialog_progress_upload, null);
        // The upload is cancelled before the dialog closes. Because back and outside taps are
        // disabled, this icon is the only way for the user to close the dialog.
        progresslayout.findViewById(R.id.dialog_progress_close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OSSHelper.getHelper().cancelUpload();
                dismiss();
            }
        });
        pb = progresslayout.findViewById(R.id.dialog_progress_cpb);
        tv = progresslayout.findViewById(R.id.dialog_progress_tv);
        dialog = new Dialog(context, R.style.loading_dialog);
        int windowWidth = context.getResources().getDisplayMetrics().widthPixels;
        // The width is the screen minus 80dp, for example 1080 - 240 = 840 px at density 3.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                windowWidth - (int) dip2px(context, 80.0f),LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(progresslayout, params);
        // 不可以点击除取消按钮之外的其他地方取消
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    private void show() {
        // The isShowing guard lets progress updates call this repeatedly without showing the
        // dialog again.
        if (dialog!=null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Before creation this does nothing. It does not cancel the upload.
     */
    public void dismiss() {
        if(dialog!=null){
            dialog.dismiss();
        }
    }

    private float dip2px(Context context, float dipValue) {
        return dipValue * context.getResources().getDisplayMetrics().density;
    }

    public void showUpgradeProgress(int progress) {
        if (pb != null && tv != null) {
            // Values of 100 or more leave the ring and text at their last value but still show the
            // dialog. For example, 45 sets the ring to 45 and the text to "上传中..45%".
            if (progress < 100) {
                pb.setProgress(progress);
                tv.setText("上传中.." + progress + "%");
            }
            show();
        }
    }
}
