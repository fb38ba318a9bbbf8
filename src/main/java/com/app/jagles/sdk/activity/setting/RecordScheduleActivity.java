/*
 * Lets the user view, add, edit and delete the recording schedules of one device. On creation it
 * registers receivers, asks the device for its current schedule through RemoteHelper and shows a
 * loading dialog. The reply arrives as a local broadcast, is parsed by updateData and shown
 * through the adapter. Each save or delete rebuilds the whole schedule list, writes it into the
 * configuration received earlier and sends it back with method "set". mStep records which request
 * the next reply answers, and the adapter is changed only after the device confirms;
 * isOperateRecord then makes the activity finish with RESULT_OK.
 */
package com.app.jagles.sdk.activity.setting;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jagles.R;
import com.app.jagles.connect.JAConnector;
import com.app.jagles.helper.remote.RemoteHelper;
import com.app.jagles.pojo.RemoteInfo;
import com.app.jagles.sdk.activity.base.BaseSettingActivity;
import com.app.jagles.sdk.adapter.RecordScheduleRecyclerAdapter;
import com.app.jagles.sdk.constant.SrcStringManager;
import com.app.jagles.sdk.decoration.RecordScheduleDecoration;
import com.app.jagles.sdk.dialog.LoadingDialog;
import com.app.jagles.sdk.dialog.RecordScheduleDialog;
import com.app.jagles.sdk.dialog.TimePickerDialog;
import com.app.jagles.sdk.pojo.DeviceInfo;
import com.app.jagles.sdk.utils.AnimatorUtil;
import com.app.jagles.sdk.utils.JAGson;
import com.app.jagles.sdk.utils.JAToast;
import com.app.jagles.sdk.widget.JARecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import static com.app.jagles.sdk.constant.SrcStringManager.*;

/**
 * Listens to three sources: the adapter (row clicks, time clicks, all-checked changes), the time
 * picker, and the schedule dialog's confirm. Their results meet in mDialogScheduleInfo and
 * saveScheduleData.
 */
public class RecordScheduleActivity extends BaseSettingActivity implements RecordScheduleRecyclerAdapter.OnScheduleChangedListener, TimePickerDialog.OnTimeSelectedListener, RecordScheduleDialog.OnScheduleChangedListener {
    private static final String TAG = "RecordScheduleActivity";
    /**
     * Intent extra under which the caller must pass a Serializable DeviceInfo; initData
     * dereferences it at once, so the extra is required.
     */
    public static final String BUNDLE_DEIVCE_INFO = "device_info";
    /**
     * Values for mStep, which tells handleReceivedData how to read the next device reply. It is
     * set before each request and reset to STEP_NONE after any reply, so a reply arriving under
     * STEP_NONE only dismisses the loading dialog.
     */
    private static final int STEP_NONE = 0;
    private static final int STEP_UPDATE = 1;
    private static final int STEP_SAVE = 2;
    private static final int STEP_DELETE = 3;
    private DeviceInfo mDeviceInfo;
    /**
     * Becomes true once any save or delete succeeds; setResult() reports RESULT_OK on leaving only
     * in that case.
     */
    private boolean isOperateRecord;
    /**
     * Built in initAnim only after the delete button is laid out, so they stay null until then;
     * updateView uses them without a check.
     */
    private ValueAnimator mAniAppear, mAniDisappear;
    private RecordScheduleRecyclerAdapter mAdapter;
    private DeviceDataReceiver mReceiver;
    private SystemBroadcastReceiver mSystemBroadcastReceiver;
    private int mStep;
    /**
     * True when the pending save adds a new row rather than replacing the selected one; read when
     * the reply arrives.
     */
    private boolean mIsNew;
    /**
     * Whether the open time picker edits the begin time (true) or the end time (false) of
     * mDialogScheduleInfo.
     */
    private boolean mIsClickForm;
    /**
     * Schedule the dialogs work on: the row whose time was tapped, or the confirmed dialog result
     * that a successful save adds to the list or copies into mScheduleInfo.
     */
    RecordScheduleRecyclerAdapter.RecordScheduleInfo mDialogScheduleInfo;
    private LoadingDialog mLoadingDialog;
    private RecordScheduleDialog mScheduleDialog;
    private TimePickerDialog mPickerDialog;
    /**
     * Last full configuration received from the device; saves edit its schedule list and send the
     * whole object back, so nothing is sent before the first reply has been parsed.
     */
    private RemoteInfo mRemoteInfo;

    /**
     * Channel used to request the schedule; it stays 0, and saves are also sent on channel 0.
     */
    private int mCurrentChannel = 0;
    /**
     * Row the user tapped to edit; after a successful save of an existing row, its values are
     * overwritten from mDialogScheduleInfo.
     */
    RecordScheduleRecyclerAdapter.RecordScheduleInfo mScheduleInfo;

    @BindView(R.id.common_title_back_fl)
    FrameLayout mCommonTitleBackFl;
    @BindView(R.id.common_title_left_fl)
    FrameLayout mCommonTitleLeftFl;
    @BindView(R.id.common_title_left_tv)
    TextView mCommonTitleLeftTv;
    @BindView(R.id.common_title_tv)
    TextView mCommonTitleTv;
    @BindView(R.id.common_title_right_fl)
    FrameLayout mCommonTitleRightFl;
    @BindView(R.id.common_title_right_tv)
    TextView mCommonTitleRightTv;

    @BindView(R.id.rv_schedule)
    JARecyclerView mRecyclerView;
    @BindView(R.id.tv_operation)
    TextView mOperateTv;
    @BindView(R.id.tv_delete)
    TextView mDeleteTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_setting_record_schedule);
        ButterKnife.bind(this);
        // initData must run before initView, because it creates the adapter that initView attaches
        // to the RecyclerView.
        initData();
        initView();
        initAnim();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both receivers from initData are removed here: the local one through
        // LocalBroadcastManager, the system one through the context.
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        }
        if (mSystemBroadcastReceiver != null) {
            unregisterReceiver(mSystemBroadcastReceiver);
        }
    }

    private void initData() {
        mAdapter = new RecordScheduleRecyclerAdapter(this);
        mAdapter.setOnScheduleTimeClickListener(this);
        // The local filter takes device replies and connectivity changes; a second receiver below
        // is registered with the system, because CONNECTIVITY_ACTION is sent system-wide, not
        // through LocalBroadcastManager.
        IntentFilter filter = new IntentFilter();
        filter.addAction("ja_result_remote_data");//接收返回数据
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mReceiver = new DeviceDataReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);

        mSystemBroadcastReceiver = new SystemBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mSystemBroadcastReceiver, intentFilter);

        mDeviceInfo = (DeviceInfo) getIntent().getSerializableExtra(BUNDLE_DEIVCE_INFO);
        // The first reply expected is the full configuration, which handleReceivedData passes to
        // updateData.
        mStep = STEP_UPDATE;
        // A device with a verify string that is neither empty nor "admin:" sends its stored user
        // and password; otherwise the request uses user "admin" and an empty password.
        if (!TextUtils.isEmpty(mDeviceInfo.getVerify()) && !"admin:".equals(mDeviceInfo.getVerify())) {
            RemoteHelper.getRecordSchedule(mDeviceInfo.getDeviceConnectKey(),mCurrentChannel, "", mDeviceInfo.getDeviceUser(), mDeviceInfo.getDevicePwd());
        } else {
            //没有验证信息时使用 admin 账户
            RemoteHelper.getRecordSchedule(mDeviceInfo.getDeviceConnectKey(),mCurrentChannel, "", "admin", "");
        }
        // Stays up until a reply for this device arrives; handleReceivedData dismisses it.
        showLoadingDialog();
    }

    private void initView() {

        mCommonTitleTv.setText(getSourceString(SRC_video_schedule));
        mCommonTitleLeftTv.setText(getSourceString(SRC_cancel));
        mCommonTitleRightTv.setText(getSourceString(SRC_edit));
        mCommonTitleRightFl.setVisibility(View.VISIBLE);
        mOperateTv.setText(getSourceString(SRC_add));
        mDeleteTv.setText(getSourceString(SRC_delete));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecordScheduleDecoration(this));
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initAnim() {
        // Posting waits until the delete button has been laid out, so getHeight() returns its
        // measured height rather than 0.
        mDeleteTv.post(new Runnable() {
            @Override
            public void run() {
                int height = mDeleteTv.getHeight();
                // Appear grows the height from 0 to full in 200 ms and makes the button visible as
                // it starts; disappear shrinks it back to 0 and hides it when done.
                mAniAppear = AnimatorUtil.getHeightTransactionAni(0, height, 200, mDeleteTv);
                mAniAppear.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        mDeleteTv.setVisibility(View.VISIBLE);
                    }
                });
                mAniDisappear = AnimatorUtil.getHeightTransactionAni(height, 0, 200, mDeleteTv);
                mAniDisappear.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        mDeleteTv.setVisibility(View.INVISIBLE);
                    }
                });
            }
        });
    }

    /**
     * Switches the title bar and delete button between normal and edit mode and passes the mode to
     * the adapter. A running opposite animation is cancelled first, so only one animation drives
     * the button's height at a time.
     */
    private void updateView(boolean isEditMode) {
        if (isEditMode) {
            mCommonTitleBackFl.setVisibility(View.INVISIBLE);
            mCommonTitleLeftFl.setVisibility(View.VISIBLE);
            mCommonTitleRightTv.setText(getSourceString(SRC_selectAll));
            if (mAniDisappear.isRunning()) {
                mAniDisappear.cancel();
            }
            mAniAppear.start();
        } else {
            mCommonTitleBackFl.setVisibility(View.VISIBLE);
            mCommonTitleLeftFl.setVisibility(View.INVISIBLE);
            mCommonTitleRightTv.setText(getSourceString(SRC_edit));

            // Leaving edit mode also restores the add button's text and background colour.
            mOperateTv.setText(getSourceString(SRC_add));
            mOperateTv.setBackgroundResource(R.color.src_c1);

            if (mAniAppear.isRunning()) {
                mAniAppear.cancel();
            }
            mAniDisappear.start();
        }
        mAdapter.setEditMode(isEditMode);
    }

    @Override
    public void onBackPressed() {
        // Back first leaves edit mode; only a back press outside edit mode closes the activity,
        // after the result is set.
        if (mAdapter.isEditMode()) {
            updateView(false);
        } else {
            setResult();
            super.onBackPressed();
        }
    }

    /**
     * Without a successful change no result is set, so the caller gets the default
     * RESULT_CANCELED.
     */
    private void setResult() {
        if (isOperateRecord) {
            setResult(RESULT_OK);
        }
    }

    @OnClick(R.id.common_title_back_fl)
    public void onBackClicked() {
        if (mAdapter.isEditMode()) {
            updateView(false);
        } else {
            setResult();
            finish();
        }
    }

    @OnClick(R.id.common_title_right_fl)
    public void onEditClicked() {
        if (!mAdapter.isEditMode()) {
            updateView(true);
        } else {
            // In edit mode the right button toggles select-all, and its label names the next
            // action: if all rows were checked they are unchecked and the label shows select-all
            // again.
            boolean isAllSelect = mAdapter.isAllChecked();
            mAdapter.setAllChecked(!isAllSelect);
            mCommonTitleRightTv.setText(getSourceString(isAllSelect ? SRC_selectAll : SRC_selectAll_cancel));
        }
    }

    @OnClick(R.id.common_title_left_fl)
    public void onCancelClicked() {
        updateView(false);
    }

    @Override
    public void onAllCheckedChanged(boolean isAllChecked) {
        // Keeps that label in step when the user checks or unchecks rows one at a time.
        mCommonTitleRightTv.setText(getSourceString(isAllChecked ? SRC_selectAll_cancel : SRC_selectAll));
    }

    /**
     * Called for each reply whose key matches this device; mStep decides what the reply means. For
     * save and delete, hasOptionState(data) decides success, and the adapter changes only then, so
     * a failed request leaves the list as it was.
     */
    private void handleReceivedData(String data) {
        mLoadingDialog.dismiss();
        switch (mStep) {
            case STEP_UPDATE:
                updateData(data);
                break;
            case STEP_SAVE: {
                if (hasOptionState(data)) {
                    isOperateRecord = true;
                    if (mIsNew) {
                        mAdapter.addData(mDialogScheduleInfo);
                    } else {
                        mScheduleInfo.copyValueForm(mDialogScheduleInfo);
                        mAdapter.updateData();
                    }
                } else {
                    // The toast is posted to the UI thread before it is shown.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(RecordScheduleActivity.this, getSourceString(SRC_setting_save_failed), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                break;
            }
            case STEP_DELETE: {
                if (hasOptionState(data)) {
                    isOperateRecord = true;
                    mAdapter.deleteSelectedData();
                    // If the delete emptied the list, edit mode is left, since nothing remains to
                    // select.
                    if (mAdapter.getItemCount() == 0) {
                        updateView(false);
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(RecordScheduleActivity.this, getSourceString(SRC_devSetting_delete_toFail), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
            default:
                break;
        }
        // Reset so that a later unrequested reply is not read as an answer to the same operation.
        mStep = STEP_NONE;
    }

    private void updateData(String data) {
        // The whole parsed object is kept for later saves. If any level of the path is missing,
        // the exception is caught, schedules stays null and the list is left unchanged.
        mRemoteInfo = JAGson.getInstance().fromJson(data, RemoteInfo.class);
        List<RemoteInfo.RecordScheduleClass> schedules = null;
        try {
            schedules = mRemoteInfo.getIPCam().getTfcardManager().getTFcard_recordSchedule();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (schedules == null) {
            return;
        }
        List<RecordScheduleRecyclerAdapter.RecordScheduleInfo> scheduleInfos = new ArrayList<>();
        for (RemoteInfo.RecordScheduleClass schedule : schedules) {
            // The device's weekday string holds comma-separated day indices into this seven-slot
            // array; for example "1,3,5" sets slots 1, 3 and 5 to true. An index outside 0 to 6
            // throws ArrayIndexOutOfBoundsException.
            boolean[] ints = new boolean[7];
            String days = schedule.getWeekday();//1,3,5
            String[] weekdays = days.split(",");
            for (String weekday : weekdays) {
                ints[Integer.parseInt(weekday)] = true;
            }

            RecordScheduleRecyclerAdapter.RecordScheduleInfo scheduleInfo = new RecordScheduleRecyclerAdapter.RecordScheduleInfo();
            scheduleInfo.setFromTime(schedule.getBeginTime());
            scheduleInfo.setToTime(schedule.getEndTime());
            scheduleInfo.setDayChecked(ints);
            scheduleInfos.add(scheduleInfo);
        }
        mAdapter.setData(scheduleInfos);
    }

    /**
     * Turns rows back into device schedules, stores them in mRemoteInfo and serialises it with
     * method "set". Returns null when no configuration has been received yet.
     */
    private String genRecordScheduleString(List<RecordScheduleRecyclerAdapter.RecordScheduleInfo> scheduleInfoList) {
        List<RemoteInfo.RecordScheduleClass> recordScheduleList = new ArrayList<>();
        for (RecordScheduleRecyclerAdapter.RecordScheduleInfo scheduleInfo : scheduleInfoList) {
            boolean[] dayChecked = scheduleInfo.getDayChecked();
            String weekDay = "";
            // Collects the checked day indices; with days 0 and 2 checked this builds "0,2,", and
            // the trailing comma is cut below to give "0,2". Rows with no day checked are left out
            // of what is sent.
            for (int i = 0; i < 7; i++) {
                if (dayChecked[i]) {
                    weekDay += i + ",";
                }
            }
            if (TextUtils.isEmpty(weekDay)) {
                continue;
            }
            weekDay = weekDay.substring(0, weekDay.length() - 1);
            RemoteInfo.RecordScheduleClass scheduleClass = new RemoteInfo.RecordScheduleClass();
            scheduleClass.setWeekday(weekDay);
            String fromTime = scheduleInfo.getFromTime();
            String toTime = scheduleInfo.getToTime();
            // A begin time without seconds gets ":00", e.g. "08:00" becomes "08:00:00"; a time
            // that already has three parts is sent as it is.
            scheduleClass.setBeginTime(fromTime.split(":").length > 2 ? fromTime : fromTime + ":00");
            // Without seconds, begin gets ":00" and end gets ":59", so the last minute counts in
            // full. For example, "08:00" to "17:30" is sent as "08:00:00" to "17:30:59".
            scheduleClass.setEndTime(toTime.split(":").length > 2 ? toTime : toTime + ":59");
            recordScheduleList.add(scheduleClass);
        }
        if (mRemoteInfo != null && mRemoteInfo.getIPCam() != null) {
            mRemoteInfo.getIPCam().getTfcardManager().setTFcard_recordSchedule(recordScheduleList);
            mRemoteInfo.setMethod("set");
            // When the received authorization has no verify string, the device's user and password
            // are filled in so the set request carries credentials.
            if (TextUtils.isEmpty(mRemoteInfo.getAuthorization().getVerify())) {
                mRemoteInfo.getAuthorization().setVerify("");
                mRemoteInfo.getAuthorization().setPassword(mDeviceInfo.getDevicePwd());
                mRemoteInfo.getAuthorization().setUsername(mDeviceInfo.getDeviceUser());
            }
            return JAGson.getInstance().toJson(mRemoteInfo);
        }
        return null;
    }

    /**
     * Sends the serialised configuration on channel 0 and shows the loading dialog. The reply is
     * read according to mStep, so each caller sets mStep before calling this.
     */
    private boolean saveScheduleData(List<RecordScheduleRecyclerAdapter.RecordScheduleInfo> scheduleInfoList) {
        String recordSchedule = genRecordScheduleString(scheduleInfoList);
        JAConnector.sendDeviceData(mDeviceInfo.getDeviceConnectKey(), 0, recordSchedule);
        showLoadingDialog();
        return false;
    }

    @OnClick(R.id.tv_delete)
    void onDeleteClicked() {
        // Sends only the unselected rows; the selected rows leave the adapter only after the
        // device confirms the delete.
        mStep = STEP_DELETE;
        saveScheduleData(mAdapter.getNoneSelectedData());
    }

    @OnClick(R.id.tv_operation)
    void onAddClicked() {
        // Passes no existing schedule, so the dialog is opened for adding one.
        showScheduleDialog(null);
    }

    @Override
    public void onScheduleItemClicked(RecordScheduleRecyclerAdapter.RecordScheduleInfo scheduleInfo) {
        // Remembered so that a successful edit can copy the new values into this same row object.
        mScheduleInfo = scheduleInfo;
        showScheduleDialog(scheduleInfo);
    }

    @Override
    public void onScheduleTimeClicked(RecordScheduleRecyclerAdapter.RecordScheduleInfo scheduleInfo, boolean isClickForm) {
        // Fills the picker from the tapped side's current time. For example "08:30" gives h=8 and
        // m=30; the missing third part throws, which is caught, so s stays 0.
        mIsClickForm = isClickForm;
        mDialogScheduleInfo = scheduleInfo;
        String time = isClickForm ? scheduleInfo.getFromTime() : scheduleInfo.getToTime();
        String[] timeSplit = time.split(":");
        int h = Integer.parseInt(timeSplit[0]);
        int m = Integer.parseInt(timeSplit[1]);
        int s = 0;
        try {
            s = Integer.parseInt(timeSplit[2]);
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        showTimePickerDialog(h, m, s);
    }

    @Override
    public void onScheduleConfirm(RecordScheduleRecyclerAdapter.RecordScheduleInfo scheduleInfo, boolean isNew, boolean isVideoTimeMissing) {
        // Rejects a schedule equal to an existing row, as judged by RecordScheduleInfo.equals, and
        // one flagged as missing its video time. In both cases a toast is shown and the dialog
        // stays open.
        for (RecordScheduleRecyclerAdapter.RecordScheduleInfo data : mAdapter.getData()) {
            if (data.equals(scheduleInfo)) {
                JAToast.show(this, getSourceString(SrcStringManager.SRC_devSettings_schedule_error_exist));
                return;
            }
        }
        if (isVideoTimeMissing) {
            JAToast.show(this, getSourceString(SrcStringManager.SRC_setting_select_timeOfVideo));
            return;
        }
        mScheduleDialog.dismiss();
        mDialogScheduleInfo = scheduleInfo;
        mIsNew = isNew;
        List<RecordScheduleRecyclerAdapter.RecordScheduleInfo> scheduleInfoList = new ArrayList<>();
        scheduleInfoList.addAll(mAdapter.getData());
        // Works on a copy of the adapter list: an edited schedule replaces the item at the
        // adapter's selected index, and a new one goes to the front. The adapter itself changes
        // only after the device confirms.
        if (!isNew) {
            scheduleInfoList.set(mAdapter.getSelectIndex(), scheduleInfo);
        } else {
            scheduleInfoList.add(0, scheduleInfo);
        }
        mStep = STEP_SAVE;
        saveScheduleData(scheduleInfoList);
    }

    @Override
    public boolean onTimeSelected(int h, int m, int s) {
        // Formats the chosen time as "HH:mm", e.g. h=7 and m=5 give "07:05". The begin time must
        // be strictly earlier than the end: a begin of 09:00 against an end of "08:30" compares
        // 32400 with 30600 and is rejected with a toast, returning false.
        DecimalFormat df = new DecimalFormat("00");
        String time = df.format(h) + ":" + df.format(m);
        if (mIsClickForm) {
            if (getTimeStamp(h, m, s) >= getTimeStamp(mDialogScheduleInfo.getToTime())) {
                Toast.makeText(this, getSourceString(SrcStringManager.SRC_devSettings_schedule_error_timeComparing), Toast.LENGTH_LONG).show();
                return false;
            }
            mDialogScheduleInfo.setFromTime(time);
        } else {
            if (getTimeStamp(mDialogScheduleInfo.getFromTime()) >= getTimeStamp(h, m, s)) {
                Toast.makeText(this, getSourceString(SrcStringManager.SRC_devSettings_schedule_error_timeComparing), Toast.LENGTH_LONG).show();
                return false;
            }
            mDialogScheduleInfo.setToTime(time);
        }
        // Refreshes the open schedule dialog so it shows the changed time.
        if (mScheduleDialog != null) {
            mScheduleDialog.updateView();
        }
        return true;
    }


    /**
     * 显示时间选择对话框
     */
    private void showTimePickerDialog(int h, int m, int s) {
        // One picker is created on first use and reused, and its listener is set only once.
        if (mPickerDialog == null) {
            mPickerDialog = new TimePickerDialog(this);
            mPickerDialog.setOnTimeSelectedListener(this);
        }
        if (!mPickerDialog.isShowing()) {
            mPickerDialog.show();
        }
        mPickerDialog.setHour(h);
        mPickerDialog.setMinute(m);
    }

    /**
     * Turns "H:M" or "H:M:S" into seconds since midnight; a missing seconds part counts as 0.
     */
    private int getTimeStamp(String time) {
        String[] timeSplit = time.split(":");
        int h = Integer.parseInt(timeSplit[0]);
        int m = Integer.parseInt(timeSplit[1]);
        int s = 0;
        try {
            s = Integer.parseInt(timeSplit[2]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getTimeStamp(h, m, s);
    }

    /**
     * For example 17:30:59 gives 61200 + 1800 + 59 = 63059.
     */
    private int getTimeStamp(int h, int m, int s) {
        return h * 3600 + m * 60 + s;
    }

    /**
     * 显示日程设置对话框
     *
     * @param scheduleInfo
     */
    private void showScheduleDialog(RecordScheduleRecyclerAdapter.RecordScheduleInfo scheduleInfo) {
        // The dialog is created and shown with the given schedule on first use; later calls show
        // it only when it is hidden, so a call while it is visible leaves its content as it is.
        if (mScheduleDialog == null) {
            mScheduleDialog = new RecordScheduleDialog(this);
            mScheduleDialog.setOnScheduleChangedListener(this);
            mScheduleDialog.show(scheduleInfo);
        }
        if (!mScheduleDialog.isShowing()) {
            mScheduleDialog.show(scheduleInfo);
        }
    }

    /**
     * A single loading dialog is reused and shown only if it is not already visible.
     */
    private void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    private class DeviceDataReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            // Device replies carry the device key and the message text as extras.
            if (intent.getAction().equals("ja_result_remote_data")) {
                String connectKey = bundle.getString("ja_key_remote_device");
                String data = bundle.getString("ja_key_remote_message");
                Log.d(TAG, "onReceive: connectKey = " + connectKey + ", data = " + data + "\n connectKey = " + mDeviceInfo.getDeviceConnectKey());
                // A reply is taken when its key is non-empty and equals this device's key or is
                // contained in it.
                if (!TextUtils.isEmpty(connectKey) && (mDeviceInfo.getDeviceConnectKey().equals(connectKey) || mDeviceInfo.getDeviceConnectKey().contains(connectKey))) {
                    handleReceivedData(data);
                }
            } else if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // Connectivity changes are passed to handleNetworkReceiver with this activity as
                // the context.
                handleNetworkReceiver(RecordScheduleActivity.this);
            }
        }
    }
    /**
     * Registered with the system in initData, since connectivity broadcasts do not arrive through
     * LocalBroadcastManager.
     */
    private class SystemBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                handleNetworkReceiver(RecordScheduleActivity.this);
            }
        }
    }
}
