package com.app.jagles.sdk.activity.backup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.jagles.R;
import com.app.jagles.sdk.activity.base.BaseActivity;
import com.app.jagles.sdk.adapter.VideoBackupSettingItemRecyclerAdapter;
import com.app.jagles.sdk.constant.SrcStringManager;
import com.app.jagles.sdk.dialog.SelectTimeDialog;
import com.app.jagles.sdk.pojo.VideoBackupSettingItemInfo;
import com.app.jagles.sdk.widget.JARecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import butterknife.ButterKnife;

/**
 * Picks the period to back up from a channel's recordings (extras "_device_info", "search_channel",
 * "cache_path"): a date, a start and an end time, chosen in one dialog; Search lists the
 * recordings of that period. Times are the device's wall-clock time.
 */
public class VideoBackupConfigActivity extends BaseActivity implements VideoBackupSettingItemRecyclerAdapter.OnItemClickListener,
        SelectTimeDialog.OnClickListener {
    JARecyclerView mJARecyclerView;
    TextView mCommonTitleRightTv;
    FrameLayout mCommonTitleRightFl;

    private VideoBackupSettingItemRecyclerAdapter mAdapter;
    private SelectTimeDialog mTimeDialog;
    /** Midnight of the chosen day and the two times, in seconds of device wall-clock time (GMT based). */
    private long mDay;
    private int mStartSecond;
    private int mEndSecond = 24 * 3600 - 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_backup_activity_config);
        ButterKnife.bind(this);
        bindFinish();
        setBaseTitle(getSourceString(SrcStringManager.SRC_deviceSetting_videoBackup));
        mCommonTitleRightTv.setText(SrcStringManager.SRC_search);
        mCommonTitleRightFl.setVisibility(View.VISIBLE);
        long now = System.currentTimeMillis() + TimeZone.getDefault().getRawOffset();
        mDay = now / 1000 / (24 * 3600) * (24 * 3600);
        mAdapter = new VideoBackupSettingItemRecyclerAdapter(this);
        mAdapter.setOnItemClickListener(this);
        mJARecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mJARecyclerView.setAdapter(mAdapter);
        showItems();
    }

    private static String format(String pattern, long seconds) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(seconds * 1000L);
    }

    private void showItems() {
        List<VideoBackupSettingItemInfo> items = new ArrayList<>();
        items.add(VideoBackupSettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_devicesetting_time_select),
                format("yyyy-MM-dd", mDay)));
        items.add(VideoBackupSettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_deviceSetting_Videobackup_Set_starttime),
                format("HH:mm:ss", mStartSecond)));
        items.add(VideoBackupSettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_deviceSetting_Videobackup_Set_endtime),
                format("HH:mm:ss", mEndSecond)));
        mAdapter.setItemData(items);
    }

    @Override
    public void onItemClick(View view, VideoBackupSettingItemInfo item, int position) {
        if (mTimeDialog == null) {
            mTimeDialog = new SelectTimeDialog(this);
            mTimeDialog.setListener(this);
        }
        mTimeDialog.show();
        mTimeDialog.updateStatus(SelectTimeDialog.STATUS_START_YEAR, true);
    }

    /** Each step of the dialog keeps what it picked: the day, then the start, then the end time. */
    @Override
    public void onClickConfirm(int status) {
        int first = mTimeDialog.getValue(SelectTimeDialog.FIRST_POSITION);
        int second = mTimeDialog.getValue(SelectTimeDialog.SECOND_POSITION);
        int three = mTimeDialog.getValue(SelectTimeDialog.THREE_POSITION);
        if (status == SelectTimeDialog.STATUS_START_YEAR) {
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            calendar.clear();
            calendar.set(first, second - 1, three);
            mDay = calendar.getTimeInMillis() / 1000L;
        } else if (status == SelectTimeDialog.STATUS_START_DAY) {
            mStartSecond = first * 3600 + second * 60 + three;
        } else if (status == SelectTimeDialog.STATUS_END_DAY) {
            mEndSecond = first * 3600 + second * 60 + three;
            mTimeDialog.dismiss();
            showItems();
            onSearch(null);
        }
    }

    @Override
    public void onHandleNextDone(int status) {
    }

    void onSearch(View view) {
        if (mEndSecond <= mStartSecond) {
            showToast(SrcStringManager.SRC_devSettings_schedule_error_timeComparing);
            return;
        }
        Intent intent = new Intent(this, VideoRecordSearchActivity.class);
        intent.putExtras(getIntent());
        intent.putExtra(VideoRecordSearchActivity.EXTRA_BEGIN_TIME, (int) (mDay + mStartSecond));
        intent.putExtra(VideoRecordSearchActivity.EXTRA_END_TIME, (int) (mDay + mEndSecond));
        startActivity(intent);
    }

    void onClickBack() {
        finish();
    }
}
