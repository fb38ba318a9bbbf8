/*
 * Shows a non-cancellable progress dialog for a video backup download, with the file name, the
 * video count, a percentage and a network rate refreshed once per second. The rate comes from
 * polling the owning VideoRecordSearchActivity through a main-looper Handler. show() starts that
 * polling loop, and both dismissal and window detachment stop it. The TextView fields are filled
 * by the generated DownloadingVideoDialog_ViewBinding when onCreate calls ButterKnife.bind.
 */
package com.app.jagles.sdk.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.jagles.R;
import com.app.jagles.sdk.activity.backup.VideoRecordSearchActivity;
import com.app.jagles.sdk.constant.SrcStringManager;

public class DownloadingVideoDialog extends CommonDialog implements DialogInterface.OnDismissListener {

    TextView videoNumberTv;
    TextView speedTv;
    TextView videoDownloadingTv;
    TextView cancelTv;
    TextView progressTv;
    TextView videoNameTv;

    private final String TAG = "DownloadingVideoDialog";

    private VideoRecordSearchActivity mActivity;

    /**
     * Self-rescheduling poll on the main thread: each message with what == 1 reads the current
     * speed and posts the next message one second later. The loop keeps going, even when mActivity
     * is null, until message 1 is removed in onDismiss or onDetachedFromWindow.
     */
    final Handler mSpeedHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            if (message.what == 1) {
                if (mActivity != null) {
                    long speed = mActivity.getSpeed();
                    Log.d(TAG, "Speed:" + speed);
                    // Integer division truncates, so a speed of 5000 shows as 4 KB/S and anything
                    // under 1024 shows as 0 KB/S.
                    speedTv.setText(mActivity.getResources().getString(SrcStringManager.SRC_deviceSetting_videoBackup_networkRate) + " " + speed / 1024 + "KB/S");
                }
                mSpeedHandler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    };

    public DownloadingVideoDialog(VideoRecordSearchActivity activity) {
        super(activity);
        mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_backup_dialog_downloading_layout);
        ButterKnife.bind(this);
        // Touching outside the dialog does not close it. Together with the empty onBackPressed,
        // the cancel text is the only way to end the download from this dialog.
        setCanceledOnTouchOutside(false);

        setOnDismissListener(this);

        videoDownloadingTv.setText(mActivity.getResources().getString(SrcStringManager.SRC_deviceSetting_videoBackup_loading));
        cancelTv.setText(mActivity.getResources().getString(SrcStringManager.SRC_deviceSetting_videoBackup_cancelLoading));
        speedTv.setText(mActivity.getResources().getString(SrcStringManager.SRC_deviceSetting_videoBackup_networkRate)+" 0KB/S");
    }

    /**
     * Called by the bound click listener on cancelTv. It only asks the activity to cancel, and any
     * dismissal of this dialog is left to the activity.
     */
    public void onClickedCancel() {
        if (mActivity != null) {
            mActivity.cancelDownload(true);
        }
    }

    /**
     * Left empty so the back key neither dismisses the dialog nor leaves the download without
     * progress shown.
     */
    @Override
    public void onBackPressed() {}

    /**
     * The first rate update arrives one second after showing. Until then the "0KB/S" text set in
     * onCreate stays visible.
     */
    public void show() {
        super.show();
        mSpeedHandler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mSpeedHandler.removeMessages(1);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        mSpeedHandler.removeMessages(1);
    }

    /**
     * The views are bound only in onCreate, so this method and setProgress must be called after
     * the dialog has been shown at least once. The count is formatted into the localized string
     * with String.format.
     */
    public void setVideoInfo(int count, String videoName) {
        videoNameTv.setText(videoName);
        videoNumberTv.setText(String.format(getContext().getResources().getString(SrcStringManager.SRC_deviceSetting_Videobackup_videos),count));
    }

    public void setProgress(int progress) {
        progressTv.setText(progress+"%");
    }
}
