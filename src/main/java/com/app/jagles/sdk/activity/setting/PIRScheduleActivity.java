/*
 * Edits a camera's PIR alarm settings: the arm switch, a weekly hourly schedule, message push,
 * motion sensitivity, alarm record length and record delay. The RemoteInfo from the launch intent
 * is parsed once through handleReceivedData. That step pulls out the PIRSettingClass, fills the
 * text rows and decides whether schedule and delay are supported, before initView builds the
 * screen. Each day's schedule is one int, Sunday first, where bit n set means hour n is armed; the
 * hour grid, day tabs, drag and select-all all read and write that list at the selected tab's
 * index. One bottom list dialog serves record time, delay and copy-to-days, told apart by fragment
 * tag in onSelected, and on leaving the edited objects go back to the caller as the activity
 * result.
 */
package com.app.jagles.sdk.activity.setting;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.text.TextUtilsCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jagles.R;
import com.app.jagles.pojo.RemoteInfo;
import com.app.jagles.sdk.activity.base.BaseSettingActivity;
import com.app.jagles.sdk.adapter.DayIndicateRecyclerAdapter;
import com.app.jagles.sdk.adapter.HourIndicateRecyclerAdapter;
import com.app.jagles.sdk.constant.SrcStringManager;
import com.app.jagles.sdk.decoration.PIRScheduleDecoration;
import com.app.jagles.sdk.dialog.BottomListDialog;
import com.app.jagles.sdk.dialog.ListDialogFragment;
import com.app.jagles.sdk.dialog.LoadingDialog;
import com.app.jagles.sdk.dialog.device.AlertDialog;
import com.app.jagles.sdk.pojo.DeviceInfo;
import com.app.jagles.sdk.utils.JAGson;
import com.app.jagles.sdk.utils.SettingUtil;
import com.app.jagles.sdk.widget.DragRecyclerView;
import com.app.jagles.sdk.widget.SwitchButton;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Acts as its own listener for single hour changes, day clicks, the sensitivity list, the two grid
 * header labels, tab selection and the bottom list dialog, so every edit lands in the shared
 * mPIRSettingInfo held here.
 */
public class PIRScheduleActivity extends BaseSettingActivity implements HourIndicateRecyclerAdapter.OnHourItemChangeListener,
        DayIndicateRecyclerAdapter.OnDayItemClickListener,
        ListDialogFragment.OnItemDialogFragmentListener,
        View.OnClickListener,
        TabLayout.OnTabSelectedListener,
        BottomListDialog.SelectedListener {

    private static final String TAG = "PIRScheduleActivity";
    /**
     * Extra key under which setCallbackResult returns the edited PIR setting.
     */
    public static final String BUNDLE_PIR_INFO = "pir_info";
    /**
     * Extra key read at start; when false the push row is never made visible.
     */
    public static final String BUNDLE_PUSH_ENABLE = "push_enable";
    /**
     * Tab labels, Sunday first; tab position i is used directly as the index into the schedule
     * list, so this order must stay the same as mDayIdList and the schedule list, since all three
     * share one index.
     */
    private static final int[] WEEK_LIST = new int[]{
            SrcStringManager.SRC_Sunday,
            SrcStringManager.SRC_Monday,
            SrcStringManager.SRC_Tuesday,
            SrcStringManager.SRC_Wednesday,
            SrcStringManager.SRC_Thursday,
            SrcStringManager.SRC_Friday,
            SrcStringManager.SRC_Saturday,
    };
    /**
     * Copy dialog labels in the same Sunday-first order as WEEK_LIST, so mDayIdList[i] names the
     * same day as tab i.
     */
    private static int[] mDayIdList = new int[]{
            SrcStringManager.SRC_person_alarm_selct_time_sun,
            SrcStringManager.SRC_person_alarm_selct_time_monday,
            SrcStringManager.SRC_person_alarm_selct_time_tuesday,
            SrcStringManager.SRC_person_alarm_selct_time_wed,
            SrcStringManager.SRC_person_alarm_selct_time_thur,
            SrcStringManager.SRC_person_alarm_selct_time_fri,
            SrcStringManager.SRC_person_alarm_selct_time_sat,
    };

    /**
     * Grid column count, passed both to the GridLayoutManager and to the decoration so the spacing
     * lines up with the cells.
     */
    private static final int COLUMN_COUNT = 6;

    // 步骤：无、更新、保存
    private static final int STEP_NONE = 0;
    /**
     * Only STEP_UPDATE does work in handleReceivedData; STEP_SAVE just resets to STEP_NONE.
     */
    private static final int STEP_UPDATE = 1;
    private static final int STEP_SAVE = 2;

    // 灵敏度
    private static final String[] LEVEL_LIST = {"highest", "high", "normal", "low", "lowest"};

    /**
     * Channel index read from the intent's device_channel extra, defaulting to 0.
     */
    private int mCurrentIndex;
    private DeviceInfo mDeviceInfo;
    /**
     * Replaced by the parsed copy in handleReceivedData; the push switch and sensitivity dialog
     * write straight into it, and it is returned as the result.
     */
    private RemoteInfo mRemoteInfo;
    /**
     * The PIR object inside mRemoteInfo that every schedule, time and delay edit mutates; null
     * when loading stopped early, which the dialog click handlers check for.
     */
    private RemoteInfo.PIRSettingClass mPIRSettingInfo;
    /**
     * Snapshot taken on load: record time, delay (only when supported) and a separate copy of the
     * schedule list, so later edits to mPIRSettingInfo do not change it.
     */
    private RemoteInfo.PIRSettingClass mPIRSettingSrcInfo;
    private boolean mPushEnable;
    /**
     * Whether the current day has all hours set; decides whether the left header label selects or
     * clears every hour.
     */
    private boolean isAllSelectHour;
    /**
     * Stay -1 until a value is picked in the matching dialog; setCallbackResult sends them only
     * when isOperate is true.
     */
    private int recordTime = -1;
    private int recordDelay = -1;
    /**
     * Holds the schedule area and is shown or hidden together with switchButton's checked state.
     */
    @BindView(R.id.anhong)
    LinearLayout anhongLayout;
    @BindView(R.id.switch_button)
    SwitchButton switchButton;
    /**
     * Both start true and are overwritten in handleReceivedData, which runs inside initData before
     * initView reads them.
     */
    private boolean isSupportSchedule = true;
    private boolean isSupportPIRDelay = true;
    // Receiver
    private DeviceDataReceiver mReceiver;
    /**
     * Registered with the context in initData, while mReceiver goes through LocalBroadcastManager;
     * onDestroy undoes each the same way.
     */
    private SystemBroadcastReceiver mSystemBroadcastReceiver;

    // 处理流程
    private int mStep;
    // 加载框
    private LoadingDialog mLoadingDialog;
    // 退出对话框
    private AlertDialog mExitDialog;
    // 是否执行操作
    private boolean isOperate;
    // 需要复制到的
    private List<Integer> mCopyDays;

    @BindView(R.id.common_title_tv)
    TextView mCommonTitleTv;
    @BindView(R.id.arming_rl)
    RelativeLayout mArmingRl;
    @BindView(R.id.content_sv)
    ScrollView mContentSv;
    @BindView(R.id.hour_recycler_view)
    DragRecyclerView mHourRecyclerView;
    @BindView(R.id.hour_indicate_left_tv)
    TextView mHourDicateLeftTv;
    @BindView(R.id.hour_indicate_right_tv)
    TextView mHourDicateRightTv;
    @BindView(R.id.day_tl)
    TabLayout mDayTabTl;
    @BindView(R.id.push_rl)
    RelativeLayout mPushRl;
    @BindView(R.id.push_cb)
    SwitchButton mPushCb;
    @BindView(R.id.level_rl)
    RelativeLayout mLevelRl;
    @BindView(R.id.level_tv)
    TextView mLevelTv;
    @BindView(R.id.record_time_rl)
    RelativeLayout mRecordTimeRl;
    @BindView(R.id.record_time_tv)
    TextView mRecordTimeTv;
    @BindView(R.id.record_delay_rl)
    RelativeLayout mRecordDelayRl;
    @BindView(R.id.record_delay_tv)
    TextView mRecordDelayTv;

    @BindView(R.id.prompt1_tv)
    TextView mPrompt1Tv;
    @BindView(R.id.prompt2_tv)
    TextView mPrompt2Tv;
    @BindView(R.id.prompt3_tv)
    TextView mPrompt3Tv;
    @BindView(R.id.prompt4_tv)
    TextView mPrompt4Tv;
    @BindView(R.id.schedule_cv)
    CardView mScheduleCv;

    // 小时适配器、列表对话框
    private HourIndicateRecyclerAdapter mHourAdapter;
    /**
     * One dialog instance shared by the record time, delay and copy lists; the fragment tag passed
     * to show tells onSelected which list answered.
     */
    private BottomListDialog mListDialog;
    /**
     * Sensitivity list, created on first use and reused afterwards.
     */
    private ListDialogFragment mDialogFragment;

    /**
     * Order matters: initData parses the settings and sets the support flags that initView reads,
     * and initEvent attaches listeners only after the views and tabs exist, so building them fires
     * none of the handlers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_setting_pir_schedule);
        ButterKnife.bind(this);
        initData();
        initView();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 取消注册Receiver
        if (mReceiver != null) {
            // Each receiver is unregistered through the same manager it was registered with in
            // initData.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        if (mSystemBroadcastReceiver != null) {
            unregisterReceiver(mSystemBroadcastReceiver);
        }
        mListDialog = null;
        mDialogFragment = null;
        // Row-to-day map for the copy dialog, rebuilt on each opening.
        if (mCopyDays != null) {
            mCopyDays.clear();
            mCopyDays = null;
        }
    }

    private void initData() {
        // 注册广播
        IntentFilter filter = new IntentFilter();
        // The local filter includes ja_result_remote_data, but DeviceDataReceiver acts only on the
        // connectivity action.
        filter.addAction("ja_result_remote_data");
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mReceiver = new DeviceDataReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);
        mSystemBroadcastReceiver = new SystemBroadcastReceiver();
        IntentFilter filter2 = new IntentFilter();
        filter2.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mSystemBroadcastReceiver, filter2);

        // These extras are the launch contract; device_info and remote_info are expected to be
        // present, since initView dereferences both.
        mDeviceInfo = (DeviceInfo) getIntent().getSerializableExtra("device_info");
        mCurrentIndex = getIntent().getIntExtra("device_channel", 0);
        mRemoteInfo = (RemoteInfo) getIntent().getSerializableExtra("remote_info");
        mPushEnable = getIntent().getBooleanExtra(BUNDLE_PUSH_ENABLE, false);

        mHourAdapter = new HourIndicateRecyclerAdapter(this);
        mHourAdapter.setHourItemChangeListener(this);

        // 显示加载框
        mLoadingDialog = new LoadingDialog(this);
        // Shown here so that the STEP_UPDATE branch of handleReceivedData can dismiss it.
        mLoadingDialog.show();

        // 更新步骤
        mStep = STEP_UPDATE;
        // The intent's RemoteInfo is turned into JSON and passed to handleReceivedData, so the
        // STEP_UPDATE branch parses it back into mRemoteInfo, fills the rows and leaves mStep at
        // STEP_NONE.
        handleReceivedData(JAGson.getInstance().toJson(mRemoteInfo));
    }

    private void initView() {

        // Starts from the device's PIR enabled flag; NVRs, and 4-channel gateways whose serial
        // starts with JAT, force it true and hide the arm row, so their schedule area is always
        // shown.
        boolean isSensor = mRemoteInfo.getIPCam().getAlarmSetting().getPIRSetting().isEnabled();

        if (mDeviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.NVR) {
            // NVR 隐藏布防开关
            mArmingRl.setVisibility(View.GONE);

            isSensor = true;
        } else if (mDeviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Gateway
                && mDeviceInfo.getChannelCount() == 4 ) {

            if (!TextUtils.isEmpty(mDeviceInfo.getSerialID())) {
                if (mDeviceInfo.getSerialID().startsWith("JAT")) {
                    // JAT 序列号的4通道网关 隐藏布防开关
                    mArmingRl.setVisibility(View.GONE);

                    isSensor = true;
                }
            }
        }

        // Set before initEvent adds the switch listener, so this initial state does not write back
        // into mPIRSettingInfo.
        switchButton.setChecked(isSensor);
        anhongLayout.setVisibility(isSensor ? View.VISIBLE : View.GONE);

        // In right-to-left locales the three row arrows are turned 180 degrees so they point the
        // reading way.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            // RTL 需要旋转 Rotation
            try {
                findViewById(R.id.next_iv).setRotation(180);
                findViewById(R.id.next_iv_2).setRotation(180);
                findViewById(R.id.next_iv_3).setRotation(180);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        mCommonTitleTv.setText(SrcStringManager.SRC_deviceSetting_Alarm_Settings);
        mPrompt1Tv.setText(SrcStringManager.SRC_deviceSetting_Alarm_Settings_select_time_period);
        mPrompt2Tv.setText(SrcStringManager.SRC_deviceSetting_Alarm_Settings_time);
        mPrompt3Tv.setText(SrcStringManager.SRC_devicesetting_alarm_time_translate);
        mPrompt4Tv.setText(SrcStringManager.SRC_devicesetting_alarm_set_video_delay);
        // isSupportPIRDelay was cleared in handleReceivedData when the device reported a delay of
        // -1.
        if (!isSupportPIRDelay) {
            mRecordDelayRl.setVisibility(View.GONE);
        }
        // Without a schedule list the arm and schedule areas are hidden and the grid and day tabs
        // are never built, so the tab, drag and select-all handlers have nothing to act on.
        if (!isSupportSchedule) {
            mArmingRl.setVisibility(View.GONE);
            anhongLayout.setVisibility(View.GONE);
            return;
        } else {
            // With the switch off the dependent rows start hidden; the switch listener shows them
            // again when it is turned on.
            if (!switchButton.isChecked()) {
                mPushRl.setVisibility(View.GONE);
                mLevelRl.setVisibility(View.GONE);
                mRecordTimeRl.setVisibility(View.GONE);
                if (isSupportPIRDelay) {
                    mRecordDelayRl.setVisibility(View.GONE);
                }
            }
        }

        mHourRecyclerView.setLayoutManager(new GridLayoutManager(this, COLUMN_COUNT));
        mHourRecyclerView.addItemDecoration(new PIRScheduleDecoration(this, COLUMN_COUNT));
        mHourRecyclerView.setHasFixedSize(true);

        // 需要布局完成后 再获取宽度设置适配器
        mHourRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                // The width is 0 until layout, so the adapter gets its parent width and is
                // attached only in this posted runnable.
                int parentWidth =mHourRecyclerView.getWidth();
                mHourAdapter.setParentWidth(parentWidth);
                mHourRecyclerView.setAdapter(mHourAdapter);
            }
        });

        mHourDicateLeftTv.setText(getSourceString(SrcStringManager.SRC_selectAll));
        mHourDicateRightTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_alarm_copy));

        mDayTabTl.setSelectedTabIndicatorColor(getResources().getColor(R.color.src_c1));
        for (int i = 0; i < WEEK_LIST.length; i++) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;

            TextView textView = new TextView(this);
            // The first tab is colored as selected here, because onTabSelected is registered only
            // later in initEvent and will not color it.
            textView.setTextColor(getResources().getColor(i == 0 ? R.color.src_c1 : R.color.src_text_c2));
            textView.setText(WEEK_LIST[i]);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.src_font_14));
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(params);

            // The custom TextView is what onTabSelected and onTabUnselected recolor through
            // getCustomView.
            TabLayout.Tab tab = mDayTabTl.newTab();
            tab.setCustomView(textView);
            mDayTabTl.addTab(tab);
        }
    }

    private void initEvent() {

        // Writes the enabled flag into mPIRSettingInfo and shows or hides the dependent rows to
        // match.
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    mPIRSettingInfo.setEnabled(true);
                    anhongLayout.setVisibility(View.VISIBLE);
                    // The push row is offered only when the caller passed push_enable as true.
                    if (mPushEnable) {
                        mPushRl.setVisibility(View.VISIBLE);
                    }

                    // The level row reappears only when the device reports a sensitivity level,
                    // the same rule used on load.
                    if (mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection() != null
                            && !TextUtils.isEmpty(mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().getSensitivityLevel())) {
                        mLevelRl.setVisibility(View.VISIBLE);
                    }
                    mRecordTimeRl.setVisibility(View.VISIBLE);
                    if (isSupportPIRDelay) {
                        mRecordDelayRl.setVisibility(View.VISIBLE);
                    }
                } else {
                    mPIRSettingInfo.setEnabled(false);
                    anhongLayout.setVisibility(View.GONE);
                    mPushRl.setVisibility(View.GONE);
                    mLevelRl.setVisibility(View.GONE);
                    mRecordTimeRl.setVisibility(View.GONE);
                    if (isSupportPIRDelay) {
                        mRecordDelayRl.setVisibility(View.GONE);
                    }
                }
            }
        });

        // DragRecyclerView reads and sets cells through these callbacks; each drag step changes
        // only the adapter, and when the drag ends the whole day is rebuilt from the adapter with
        // toIntegerValue and written into the selected tab's schedule entry.
        mHourRecyclerView.setOnDragChangeListener(new DragRecyclerView.OnDragChangeListener() {
            @Override
            public boolean getItemValue(int pos) {
                return mHourAdapter.getItemVal(pos);
            }

            @Override
            public void updateItemValue(int pos, boolean val, boolean isFinish) {
                mHourAdapter.changeItemTo(pos, val);
                if (isFinish) {
                    int index = mDayTabTl.getSelectedTabPosition();
                    // 当前24小时 最新小时获取
                    int newVal = mHourAdapter.toIntegerValue();
                    if (isPirScheduel(mPIRSettingInfo)) {
                        mPIRSettingInfo.getSchedule().set(index, newVal);
                    }
                    // 更新是否 全部选中
                    updateSelectState(mHourAdapter.isAllChecked());
                    // 刷新列表
                    mHourAdapter.notifyDataSetChanged();
                }
            }
        });

        mHourDicateLeftTv.setOnClickListener(this);
        mHourDicateRightTv.setOnClickListener(this);
        mDayTabTl.addOnTabSelectedListener(this);
        // On ACTION_DOWN the ScrollView is kept from taking over the gesture, so moving a finger
        // drags across cells; on release scrolling is handed back. Returning false lets the
        // RecyclerView still handle the event.
        mHourRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // 拖动时 禁止ScrollView拦截触摸
                        mContentSv.requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:
                        // 释放时 允许ScrollView拦截触摸
                        mContentSv.requestDisallowInterceptTouchEvent(false);
                        break;
                }

                return false;
            }
        });

        // Writes straight into mRemoteInfo's alarm setting, which setCallbackResult returns.
        mPushCb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                mRemoteInfo.getIPCam().getAlarmSetting().setMessagePushEnabled(isChecked);
            }
        });
    }

    /**
     * 是否存在布防时间表
     */
    private boolean isPirScheduel(RemoteInfo.PIRSettingClass pirInfo) {
        // Guard used before every schedule read or write; false both when loading left no PIR
        // setting and when the device sent no schedule.
        return pirInfo != null
                && pirInfo.getSchedule() != null;
    }

    /**
     * Dispatches on mStep; only STEP_UPDATE parses the response, and every branch that runs leaves
     * mStep at STEP_NONE, so a later call does nothing until the step is set again.
     */
    private void handleReceivedData(String response) {

        switch (mStep) {
            case STEP_NONE:
                break;

            case STEP_UPDATE:
                mLoadingDialog.dismiss();
                Log.i(TAG, "handleReceivedData: =======>" + response);

                mRemoteInfo = JAGson.getInstance().fromJson(response, RemoteInfo.class);
                // A missing IPCam or alarm setting stops the load with mPIRSettingInfo still null,
                // so the dialog handlers skip; the loading dialog is already dismissed.
                if (mRemoteInfo == null
                        || mRemoteInfo.getIPCam() == null
                        || mRemoteInfo.getIPCam().getAlarmSetting() == null) {
                    mStep = STEP_NONE;
                    return;
                }

                // 获取布防信息
                mPIRSettingInfo = mRemoteInfo.getIPCam().getAlarmSetting().getPIRSetting();
                if (mPIRSettingInfo == null) {
                    mStep = STEP_NONE;
                    return;
                }

                String recordTime = "";
                String recordDelay = "";
                try {
                    // SRC_plural is a format string that takes the number; if formatting throws,
                    // the bare number is shown instead, e.g. a media push time of 20 becomes the
                    // formatted text or "20".
                    recordTime = String.format(getSourceString(SrcStringManager.SRC_plural), mPIRSettingInfo.getMediaPushTime());
                    recordDelay = String.format(getSourceString(SrcStringManager.SRC_plural), mPIRSettingInfo.getDelayTime());
                } catch (Exception e) {
                    e.printStackTrace();
                    recordTime = mPIRSettingInfo.getMediaPushTime() + "";
                    recordDelay = mPIRSettingInfo.getDelayTime() + "";
                }
                mRecordTimeTv.setText(recordTime);
                mRecordDelayTv.setText(recordDelay);

                //记录原始数据
                mPIRSettingSrcInfo = new RemoteInfo.PIRSettingClass();
                mPIRSettingSrcInfo.setMediaPushTime(mPIRSettingInfo.getMediaPushTime());
                // A delay of -1 from the device means no delay support; the flag then hides the
                // delay row in initView and the snapshot keeps its default delay.
                if (mPIRSettingInfo.getDelayTime() != -1) {
                    isSupportPIRDelay = true;
                    mPIRSettingSrcInfo.setDelayTime(mPIRSettingInfo.getDelayTime());
                } else {
                    isSupportPIRDelay = false;
                }


                // 是否支持时间表
                List<Integer> sechudeList = mPIRSettingInfo.getSchedule();
                // A non-null schedule loads Sunday's value (index 0) into the grid, matching the
                // first tab, and the snapshot gets its own ArrayList, so later set calls on the
                // live list do not reach it. A null list turns schedule support off.
                if (sechudeList != null) {
                    mHourAdapter.setData(sechudeList.get(0));
                    List<Integer> newList = new ArrayList<>();
                    newList.addAll(sechudeList);
                    mPIRSettingSrcInfo.setSchedule(newList);
                } else {
                    isSupportSchedule = false;
                }

                // If getMotionDetection() returns null the chained call throws, the catch logs it
                // and the level row stays hidden; the push row set up before it keeps its state.
                try {
                    if (mPushEnable) {
                        mPushRl.setVisibility(View.VISIBLE);
                        mPushCb.setChecked(mRemoteInfo.getIPCam().getAlarmSetting().isMessagePushEnabled());
                    }

                    // 是否支持灵敏度
                    String level = mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().getSensitivityLevel();
                    if (!TextUtils.isEmpty(level)) {
                        mLevelRl.setVisibility(View.VISIBLE);
                        mLevelTv.setText(SettingUtil.getMotionSensitivity(this, level));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                mStep = STEP_NONE;
                break;

            case STEP_SAVE:

                mStep = STEP_NONE;
                break;

            default:
                break;
        }
    }

    /**
     * Does not call super; setCallbackResult sets the result and finishes the activity itself.
     */
    @Override
    public void onBackPressed() {
        setCallbackResult();
    }

    @OnClick(R.id.back_iv)
    void onBackClicked() {
        setCallbackResult();
        finish();
    }

    /**
     * The dialogs open only once a PIR setting was loaded, since their results write into
     * mPIRSettingInfo.
     */
    @OnClick(R.id.record_time_rl)
    void onRecordTimeClicked() {
        if (mPIRSettingInfo != null) {
            showSelectDialog();
        }
    }

    @OnClick(R.id.record_delay_rl)
    void onRecordDelayClicked() {
        if (mPIRSettingInfo != null) {
            showSelectDelayDialog();
        }
    }

    @OnClick(R.id.level_rl)
    public void onLevelClicked() {
        handleMotionSensitivity();
    }


    /**
     * tag is the LEVEL_LIST key given as the second argument to addContentItem; it marks the row
     * selected, shows the localized text and stores the key in mRemoteInfo's motion detection
     * settings.
     */
    @Override
    public void onItemDialogFragment(View view, String tag, int index) {
        mDialogFragment.setSelectItem(tag);
        mDialogFragment.dismiss();
        mLevelTv.setText(SettingUtil.getMotionSensitivity(this, tag));

        // 灵敏度
        mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().setSensitivityLevel(tag);
    }

    /**
     * Called for a single cell toggle, with pos used as the hour bit. Example: Monday (tab 1)
     * holds 0x0, so turning on pos 8 gives 0x100, written back at index 1. Returns false without
     * changing anything when there is no schedule.
     */
    @Override
    public boolean onHourItemChanged(boolean val, int pos) {

        if (isPirScheduel(mPIRSettingInfo)) {
            isOperate = true;
            int index = mDayTabTl.getSelectedTabPosition();
            // 之前的值
            int oldValue = mPIRSettingInfo.getSchedule().get(index);
            // 新得出值
            int newVal = getNewPIRValue(oldValue, val, pos);

            // 替换新值
            mPIRSettingInfo.getSchedule().set(index, newVal);
            return true;
        } else {
            // 更新失败
            return false;
        }
    }

    /**
     * Loads the newly selected day's bitmask into the grid; 0xffffff, all 24 low bits set, means
     * every hour is armed and switches the header label to Cancel.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        TextView textView = (TextView) tab.getCustomView();
        if (textView != null) {
            textView.setTextColor(getResources().getColor(R.color.src_c1));
        }

        if (isPirScheduel(mPIRSettingInfo)) {
            isOperate = true;
            // 当前选中的项目 布防状态
            int hourVal = mPIRSettingInfo.getSchedule().get(tab.getPosition());
            mHourAdapter.setData(hourVal);
            // 是否全选中
            updateSelectState(hourVal == 0xffffff);
        }
    }

    /**
     * Restores the normal text color of the tab being left.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView textView = (TextView) tab.getCustomView();
        if (textView != null) {
            textView.setTextColor(getResources().getColor(R.color.src_text_c2));
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public boolean onNavigateUpFromChild(Activity child) {
        return super.onNavigateUpFromChild(child);
    }

    /**
     * 点击某天 小时适配器切换为该天的布防数据
     */
    @Override
    public void onDayItemClicked(int position) {
        // Same load as onTabSelected, but for a position from the day adapter; writes elsewhere
        // use the selected tab's position, which this method does not change.
        if (isPirScheduel(mPIRSettingInfo)) {
            isOperate = true;
            // 当前选中的项目 布防状态
            int hourVal = mPIRSettingInfo.getSchedule().get(position);
            // 适配器更新数据
            mHourAdapter.setData(hourVal);
            // 确定全选状态
            updateSelectState(hourVal == 0xffffff);
        }
    }

    /**
     * 更新选择状态 选择全部 和 取消全部
     */
    private void updateSelectState(boolean allSelectHour) {
        // Keeps the flag and the label in step: Cancel when all hours are on, otherwise Select
        // all.
        isAllSelectHour = allSelectHour;
        mHourDicateLeftTv.setText(getSourceString(allSelectHour ? SrcStringManager.SRC_cancel : SrcStringManager.SRC_selectAll));
    }

    /**
     * 显示选择对话框
     */
    private void showSelectDialog() {
        // Created once and shared with the delay and copy lists.
        if (mListDialog == null) {
            // 对话框如果没有此对象 创建
            mListDialog = new BottomListDialog();
            mListDialog.setSelectedListener(this);
        }

        List<BottomListDialog.ItemInfo> items = new ArrayList<>();
        // 添加 3个选项 10、20、30
        for (int i = 0; i < 3; i++) {
            // Row i offers (i+1)*10, i.e. 10, 20 and 30; onSelected maps the picked row back with
            // the same formula.
            int newVal = (i + 1) * 10;
            try {
                BottomListDialog.ItemInfo item = new BottomListDialog.ItemInfo();
                String record_time = String.format(getSourceString(SrcStringManager.SRC_plural), newVal);
                item.setText(record_time);
                // The current value is marked by comparing formatted text with the displayed one,
                // so a row is marked only when the shown time is one of these three.
                item.setSelected(record_time.equals(mRecordTimeTv.getText().toString()));
                items.add(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        mListDialog.setHeadTitle(getSourceString(SrcStringManager.SRC_devicesetting_select_alarm_time_length));
        mListDialog.addItems(items, 0);
        mListDialog.show(getSupportFragmentManager(), TAG_RECORD_TIME);
    }

    /**
     * 显示延迟选择对话框
     */
    private void showSelectDelayDialog() {
        if (mListDialog == null) {
            // 对话框如果没有此对象 创建
            mListDialog = new BottomListDialog();
            mListDialog.setSelectedListener(this);
        }

        List<BottomListDialog.ItemInfo> items = new ArrayList<>();
        // 添加 5个选项 0 ~ 40
        for (int i = 0; i < 5; i++) {
            try {
                BottomListDialog.ItemInfo item = new BottomListDialog.ItemInfo();
                // Rows 0 to 4 offer 0, 10, 20, 30 and 40; the current delay is marked by numeric
                // comparison, so any other delay leaves no row marked.
                item.setText(String.format(getSourceString(SrcStringManager.SRC_plural), i * 10));
                item.setSelected(mPIRSettingInfo.getDelayTime() == i * 10);
                items.add(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        mListDialog.addItems(items, 0);
        mListDialog.setHeadTitle(getSourceString(SrcStringManager.SRC_devicesetting_alarm_set_video_delay_duration));
        mListDialog.show(getSupportFragmentManager(), TAG_DELAY_TIME);
    }

    /**
     * 处理运动灵敏度
     */
    private void handleMotionSensitivity() {
        // Without a motion detection block there is nothing to edit, so no dialog opens.
        if (mRemoteInfo == null
                || mRemoteInfo.getIPCam() == null
                || mRemoteInfo.getIPCam().getAlarmSetting() == null
                || mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection() == null) {
            return;
        }

        if (mDialogFragment == null) {
            mDialogFragment = new ListDialogFragment();
            // 当前监听 点击
            mDialogFragment.setOnItemClickListener(this);
        }

        // The fragment is reused across openings, so its list is cleared before the five levels
        // are added again.
        mDialogFragment.clearAdapter();

        // 根据数组
        for (String s : LEVEL_LIST) {
            mDialogFragment.addContentItem(SettingUtil.getMotionSensitivity(this, s), s);
        }

        String sel = mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().getSensitivityLevel();
        // Preselects the row whose key equals the device's current level.
        mDialogFragment.setSelectItem(sel);
        mDialogFragment.show(getSupportFragmentManager(), TAG_MOTION_LEVEL);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.hour_indicate_left_tv) {

            // Select-all and clear-all act on the day of the selected tab.
            int index = mDayTabTl.getSelectedTabPosition();
            // 未全选 需要全选
            if (!isAllSelectHour) {
                // 全选
                updateSelectState(true);
                // Every adapter cell is switched, then the day's int becomes 0xffffff (hours 0 to
                // 23 on) or 0; a single redraw follows after the branch.
                for (int i = 0; i < mHourAdapter.getData().size(); i++) {
                    mHourAdapter.changeItemTo(i, true);
                }
                // 设置一天24小时全打开
                if (isPirScheduel(mPIRSettingInfo)) {
                    mPIRSettingInfo.getSchedule().set(index, 0xffffff);
                }

            } else {
                // 取消全选
                updateSelectState(false);
                for (int i = 0; i < mHourAdapter.getData().size(); i++) {
                    mHourAdapter.changeItemTo(i, false);
                }
                // 设置一天24小时全关闭
                if (isPirScheduel(mPIRSettingInfo)) {
                    mPIRSettingInfo.getSchedule().set(index, 0x0);
                }
            }
            mHourAdapter.notifyDataSetChanged();

        } else if (v.getId() == R.id.hour_indicate_right_tv) {
            // 显示对话框 供选择复制到哪里个
            if (mListDialog == null) {
                // 对话框如果没有此对象 创建
                mListDialog = new BottomListDialog();
                mListDialog.setSelectedListener(this);
            }

            if (mCopyDays == null) {
                mCopyDays = new ArrayList<>();
            } else {
                mCopyDays.clear();
            }

            // 添加到复制地点
            List<BottomListDialog.ItemInfo> items = new ArrayList<>();
            // mCopyDays maps each dialog row to a real day index, skipping the current tab.
            // Example: with Tuesday (2) selected it holds 0, 1, 3, 4, 5, 6, so row 2 means
            // Wednesday (3).
            for (int i = 0; i < 7; i++) {
                BottomListDialog.ItemInfo item = new BottomListDialog.ItemInfo();

                // 筛选 当前
                if (i == mDayTabTl.getSelectedTabPosition()) {
                    continue;
                }

                mCopyDays.add(i);
                item.setText(getSourceString(mDayIdList[i]));
                item.setSelected(false);
                items.add(item);
            }

            mListDialog.setHeadTitle(getSourceString(SrcStringManager.SRC_devicesetting_alarm_Select_copy_date));
            mListDialog.addItems(items, 1);

            // 显示
            mListDialog.show(getSupportFragmentManager(), TAG_COPY_WEEK);
        }
    }

    /**
     * Fragment tags for the dialogs; onSelected switches on them to know which list answered.
     */
    private static final String TAG_DELAY_TIME = "DelayTime";
    private static final String TAG_RECORD_TIME = "RecordTime";
    private static final String TAG_COPY_WEEK = "CopyWeek";
    private static final String TAG_MOTION_LEVEL = "MotionSensitivity";

    /**
     * Ignores calls with no tag or no selection; the whole switch runs in a try, so a bad index or
     * a missing setting is only logged.
     */
    @Override
    public void onSelected(String tag, List<Integer> selected) {
        if (TextUtils.isEmpty(tag)
                || selected == null) {
            return;
        }

        try {
            switch (tag) {

                case TAG_RECORD_TIME:
                    isOperate = true;
                    // 录像时间
                    int val1 = selected.get(0) + 1;
                    // Row index back to a value: row 1 gives (1+1)*10 = 20, which goes to the
                    // label, recordTime and the media push time.
                    int record_dur_val = val1 * 10;

                    try {
                        String record_time = String.format(getSourceString(SrcStringManager.SRC_plural), record_dur_val);
                        mRecordTimeTv.setText(record_time);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    recordTime = record_dur_val;
                    // 记录时间
                    mPIRSettingInfo.setMediaPushTime(record_dur_val);
                    break;

                case TAG_COPY_WEEK:

                    // Copying needs the row map built in onClick; without it nothing is copied.
                    if (mCopyDays == null || mCopyDays.isEmpty()) {
                        return;
                    }

                    if (isPirScheduel(mPIRSettingInfo)) {
                        // 当前小时是多少
                        int index = mDayTabTl.getSelectedTabPosition();
                        // The current day's whole bitmask is copied unchanged into every chosen
                        // day.
                        int hour_val = mPIRSettingInfo.getSchedule().get(index);

                        // 复制选择的 每个地点替换
                        for (Integer i : selected) {
                            // 获取的是 真正的 天数位置
                            int pos = mCopyDays.get(i);

                            // 小时 24项状态
                            mPIRSettingInfo.getSchedule().set(pos, hour_val);
                        }
                    }

                    break;

                case TAG_DELAY_TIME:
                    isOperate = true;
                    // 录像delay
                    int val = selected.get(0) * 10;
                    // Row index times ten, e.g. row 3 gives 30, used for the delay, its label and
                    // recordDelay.
                    mPIRSettingInfo.setDelayTime(val);
                    mRecordDelayTv.setText(String.format(getSourceString(SrcStringManager.SRC_plural), val));
                    recordDelay = val;
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registered with LocalBroadcastManager; of its two actions only the connectivity one is
     * handled, on Lollipop and later, by the inherited handleNetworkReceiver.
     */
    private class DeviceDataReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // 网络变化了
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    handleNetworkReceiver(PIRScheduleActivity.this);
                }
            }
        }
    }

    /**
     * Same connectivity handling, but registered with the context so it receives the system
     * broadcast.
     */
    private class SystemBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // 网络变化了
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    handleNetworkReceiver(PIRScheduleActivity.this);
                }
            }
        }
    }


    /**
     * Always returns RESULT_OK with the current PIR setting and remote info; the record duration
     * and delay extras are added only after an edit set isOperate, and hold -1 for whichever was
     * not picked. Ends by finishing the activity.
     */
    private void setCallbackResult() {
        Intent intent = new Intent();
        if (isOperate) {
            intent.putExtra("PIRRecordDur", recordTime);
            intent.putExtra("PIRRecordDelay", recordDelay);
        }
        intent.putExtra(PIRScheduleActivity.BUNDLE_PIR_INFO, mPIRSettingInfo);
        intent.putExtra("remote_info", mRemoteInfo);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * 获得 新的PIR设定值
     *
     */
    private int getNewPIRValue(int oldVal, boolean update, int hour) {
        // 小时是否越界 0 ~ 23
        if (hour < 0 || hour > 23) {
            // Hours outside 0 to 23 return -1 instead of a mask.
            return -1;
        }

        // Switching on ORs in 1 << hour, e.g. hour 5 on 0x0 gives 0x20.
        int newVal;
        // update 为该小时的新选中状态
        if (update) {
            // 根据所在位 生成状态值
            int val = 0x1 << hour;
            // 旧值 或上 该位 改为新值
            newVal = oldVal | val;
        } else {
            // Builds a 24-bit mask with only the hour's bit cleared: the bit appended at step i
            // ends at position 23 - i, so skipping i = 23 - hour leaves bit hour at 0. Example:
            // hour 2 gives 0xFFFFFB, and 0xFFFFFF & 0xFFFFFB = 0xFFFFFB; bits above 23 in oldVal
            // are cleared too.
            int val = 0x0;
            // 生成除所在位以外全为1的掩码
            for (int i = 0; i < 24; i++) {
                val = val << 1;
                if (i != 23 - hour) {
                    val = val | 1;
                }
            }

            // 旧值 与上 掩码 改为新值
            newVal = oldVal & val;

        }

        return newVal;
    }

}
