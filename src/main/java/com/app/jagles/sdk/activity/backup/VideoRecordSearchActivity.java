package com.app.jagles.sdk.activity.backup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.jagles.R;
import com.app.jagles.sdk.activity.base.BaseActivity;
import com.app.jagles.sdk.adapter.VideoRecordRecyclerAdapter;
import com.app.jagles.sdk.constant.SrcStringManager;
import com.app.jagles.sdk.dialog.DownloadingVideoDialog;
import com.app.jagles.sdk.helper.DeviceSettingRequest;
import com.app.jagles.sdk.pojo.DeviceInfo;
import com.app.jagles.sdk.pojo.VideoBackupInfo;
import com.app.jagles.sdk.widget.JARecyclerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * The recordings of a channel in a period (extras "_device_info", "search_channel", "cache_path",
 * and the period in seconds), read from the device's card. Rows are ticked and downloaded one after
 * another into cache_path/backup; a downloaded row shows as backed up.
 */
public class VideoRecordSearchActivity extends BaseActivity implements VideoRecordRecyclerAdapter.OnItemClickListener {
    public static final String EXTRA_BEGIN_TIME = "search_begin_time";
    public static final String EXTRA_END_TIME = "search_end_time";

    JARecyclerView mJARecyclerView;
    FrameLayout backFl;
    FrameLayout leftFl;
    TextView leftTv;
    TextView statusTv;
    ImageView downloadIv;
    TextView downloadTv;
    FrameLayout rightFl;
    TextView rightTv;
    LinearLayout mPrompt;
    TextView mEmptyTv;
    CardView mBottomCard;

    private DeviceInfo mDeviceInfo;
    private int mChannel;
    private String mCachePath;
    private final List<VideoBackupInfo> mData = new ArrayList<>();
    private VideoRecordRecyclerAdapter mAdapter;
    private DownloadingVideoDialog mDownloadingDialog;
    private final List<VideoBackupInfo> mQueue = new ArrayList<>();
    private VideoBackupInfo mDownloading;
    private long mDownloadStart;
    private long mDownloadedBytes;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String reply = intent.getStringExtra("ja_key_remote_message");
            if (mDeviceInfo.getDeviceConnectKey().equals(intent.getStringExtra("ja_key_remote_device")) && reply != null) {
                onDeviceReply(reply);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_backup_activity_record_search);
        ButterKnife.bind(this);
        setBaseTitle(getSourceString(SrcStringManager.SRC_deviceSetting_Videobackup_videos).replace("%d", ""));
        Intent intent = getIntent();
        mDeviceInfo = (DeviceInfo) intent.getSerializableExtra("_device_info");
        Object channel = intent.getSerializableExtra("search_channel");
        mChannel = channel instanceof Integer ? (Integer) channel : 0;
        mCachePath = intent.getStringExtra("cache_path");
        leftTv.setText(SrcStringManager.SRC_cancel);
        leftFl.setVisibility(View.GONE);
        rightTv.setText(SrcStringManager.SRC_selectAll);
        downloadTv.setText(SrcStringManager.SRC_deviceSetting_videoBackup);
        downloadIv.setImageResource(R.mipmap.icon_video_backup_select);
        mEmptyTv.setText(SrcStringManager.SRC_meDevice_playback_no_video_thisDay);
        mAdapter = new VideoRecordRecyclerAdapter(this);
        mAdapter.setOnItemClickListener(this);
        mJARecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mJARecyclerView.setAdapter(mAdapter);
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, new IntentFilter("ja_result_remote_data"));
        JsonObject search = new JsonObject();
        search.addProperty("Channel", mChannel);
        search.addProperty("BeginTime", intent.getIntExtra(EXTRA_BEGIN_TIME, 0));
        search.addProperty("EndTime", intent.getIntExtra(EXTRA_END_TIME, 0));
        showLoading();
        DeviceSettingRequest.send(mDeviceInfo, "get", DeviceSettingRequest.section("RecordSearch", search));
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    private void onDeviceReply(String reply) {
        if (reply.contains("\"RecordSearch\"")) {
            dismissLoading();
            JsonObject search = JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("IPCam").getAsJsonObject("RecordSearch");
            JsonArray records = search.has("Records") ? search.getAsJsonArray("Records") : new JsonArray();
            mData.clear();
            for (JsonElement e : records) {
                JsonObject r = e.getAsJsonObject();
                mData.add(new VideoBackupInfo(10, "", r.get("BeginTime").getAsLong(), r.get("EndTime").getAsLong()));
            }
            mAdapter.setItemData(mData);
            mPrompt.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);
            statusTv.setText(String.format(getSourceString(SrcStringManager.SRC_deviceSetting_Videobackup_videos), mData.size()));
        } else if (mDownloading != null && reply.contains("\"option\"")) {
            if (reply.contains("\"success\"")) {
                mDownloading.setState(2);
                mDownloading.setSelected(false);
                File file = backupFile(mDownloading);
                mDownloadedBytes += file.length();
                mAdapter.notifyDataSetChanged();
                downloadNext();
            } else {
                cancelDownload(false);
                showToast(SrcStringManager.SRC_deviceSetting_Videobackup_download_failed);
            }
        }
    }

    @Override
    public void onItemClick(View view, VideoBackupInfo info, int position) {
    }

    private File backupFile(VideoBackupInfo info) {
        return new File(mCachePath + "/backup", mDeviceInfo.getDeviceConnectKey() + "_" + mChannel + "_" + info.getStartTime() + ".mp4");
    }

    void selectAll(View view) {
        boolean all = true;
        for (VideoBackupInfo info : mData) {
            all &= info.isSelected() || info.getState() == 2;
        }
        for (VideoBackupInfo info : mData) {
            if (info.getState() != 2) {
                info.setSelected(!all);
            }
        }
        rightTv.setText(all ? SrcStringManager.SRC_selectAll : SrcStringManager.SRC_selectAll_cancel);
        mAdapter.notifyDataSetChanged();
    }

    void download(View view) {
        mQueue.clear();
        for (VideoBackupInfo info : mData) {
            if (info.isSelected() && info.getState() != 2) {
                mQueue.add(info);
            }
        }
        if (mQueue.isEmpty() || mCachePath == null) {
            return;
        }
        if (mDownloadingDialog == null) {
            mDownloadingDialog = new DownloadingVideoDialog(this);
        }
        mDownloadingDialog.show();
        mDownloadStart = System.currentTimeMillis();
        mDownloadedBytes = 0;
        downloadNext();
    }

    private void downloadNext() {
        int total = mQueue.size() + (mDownloading == null ? 0 : 1);
        if (mQueue.isEmpty()) {
            mDownloading = null;
            if (mDownloadingDialog != null && mDownloadingDialog.isShowing()) {
                mDownloadingDialog.setProgress(100);
                mDownloadingDialog.dismiss();
            }
            return;
        }
        mDownloading = mQueue.remove(0);
        File file = backupFile(mDownloading);
        mDownloadingDialog.setVideoInfo(total, file.getName());
        JsonObject download = new JsonObject();
        download.addProperty("Channel", mChannel);
        download.addProperty("BeginTime", mDownloading.getStartTime());
        download.addProperty("EndTime", mDownloading.getEndTime());
        download.addProperty("Path", file.getAbsolutePath());
        DeviceSettingRequest.send(mDeviceInfo, "set", DeviceSettingRequest.section("RecordDownload", download));
    }

    /** Bytes per second of the running backup. */
    public long getSpeed() {
        long seconds = Math.max(1, (System.currentTimeMillis() - mDownloadStart) / 1000);
        return mDownloadedBytes / seconds;
    }

    /** Stops the backup after the file under way (the dialog's cancel). */
    public void cancelDownload(boolean byUser) {
        mQueue.clear();
        mDownloading = null;
        if (mDownloadingDialog != null && mDownloadingDialog.isShowing()) {
            mDownloadingDialog.dismiss();
        }
    }

    void cancel(View view) {
        cancelDownload(true);
    }

    void onClickBack() {
        finish();
    }
}
