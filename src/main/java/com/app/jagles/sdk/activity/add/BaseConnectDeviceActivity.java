/*
 * Runs a device setup flow as a chain of tasks driven by the inherited task manager, while a timer
 * advances an on-screen progress value. init reads the DeviceSetupInfo from the intent, and 1.5 s
 * later starts the timer and the first task. The task callbacks (onTaskChanged, onTaskTimeout,
 * onTaskError) usually adopt returned data as mSetupInfo and then advance with doNextTask, jump to
 * a named tag with doTask, or take the failure path. getTaskParam supplies each task's arguments,
 * delay, sync mode and skip flag. Progress reaching 100 takes the success path, and a timer
 * timeout fails unless mLookAsSucceed was set.
 */
package com.app.jagles.sdk.activity.add;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.app.jagles.R;
import com.app.jagles.connect.JAConnector;
import com.app.jagles.sdk.constant.SrcStringManager;
import com.app.jagles.sdk.dev.DeviceSetupTag;
import com.app.jagles.sdk.dev.DeviceSetupType;
import com.app.jagles.sdk.dev.PasswordSetupType;
import com.app.jagles.sdk.dialog.AlertDialog;
import com.app.jagles.sdk.dialog.CommonDialog;
import com.app.jagles.sdk.dialog.InputAlertDialog;
import com.app.jagles.sdk.pojo.DeviceSetupInfo;
import com.app.jagles.sdk.task.TimerHandler;
import com.app.jagles.sdk.task.state.TaskExecParam;
import com.app.jagles.sdk.utils.LogcatUtil;
import com.app.jagles.sdk.utils.NetworkUtil;

/**
 * 连接设备基页
 */

public abstract class BaseConnectDeviceActivity extends DeviceTaskActivity implements InputAlertDialog.OnDialogClickedListener {

    /**
     * Request code matched in onActivityResult. With RESULT_OK it resets the timer value to -1 and
     * re-arms the password dialog.
     */
    protected static final int REQUEST_SETUP_FAILED = 128;
    private static final String TAG = "MyTaskBaseConnect";
    protected int addType = -1;
    /**
     * Created on first use in showInputDialog and reused after that, so its listener and buttons
     * are configured once.
     */
    private InputAlertDialog mInputDialog;
    /**
     * Tag of the task that last asked for a password. onDialogClicked reruns this task or fails
     * with it.
     */
    private DeviceSetupTag mTaskTag;
    /**
     * Flipped on every password request, so requests alternate between showing the dialog and
     * going to the failure path. Reset to true by onActivityResult.
     */
    private boolean mAuthFailedTips = true;
    /**
     * Set in initHandler for GATEWAY and TABLENVR, and in onTaskChanged for ordinals 11, 12 and
     * 13. When set, handleTimeout reports success, and ordinal 13 runs without its 4000 ms delay.
     */
    private boolean mLookAsSucceed;     // 超时时视为配置成功

    protected void initView() {}

    @Override
    protected void init() {
        initData();
        initTask(mSetupInfo.getType());
        initHandler();
        initView();
    }

    @Override
    protected void onDestroy() {
        // Closes LogcatUtil's file output after the superclass teardown, so every log written
        // during setup is already in the file.
        super.onDestroy();
        LogcatUtil.closeFileOutput();
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; the exit dialog has to be confirmed first.
        showExitDialog();
    }

    @Override
    protected boolean onBackClicked() {
        // Shares the exit dialog with onBackPressed and returns true for the toolbar back click.
        showExitDialog();
        return true;
    }

    private void initData() {
        // The activity depends on the caller putting the setup info under the key
        // "INTENT_SETUP_INFO".
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra("INTENT_SETUP_INFO");
        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void initHandler() {
        // GATEWAY and TABLENVR get a base time root of 500 and count as succeeded on timeout. The
        // other types keep the handler's defaults.
        TimerHandler handler = super.initTimerHandler();
        if (mSetupInfo.getType() == DeviceSetupType.GATEWAY
                || mSetupInfo.getType() == DeviceSetupType.TABLENVR) {
            mLookAsSucceed = true;
            handler.setBaseTimeRoot(500);
        }
        // The timer and the first task start together 1500 ms after init, so progress does not
        // move before any task has run.
        postTimerRunnable(new Runnable() {   // 延迟启动
            @Override
            public void run() {
                startTimer();
                doNextTask();
            }
        }, 1500);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogcatUtil.d(TAG, "onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "]");
        // Only this request code combined with RESULT_OK resets progress and lets the next
        // password request open the dialog again.
        if (requestCode == REQUEST_SETUP_FAILED && resultCode == RESULT_OK) {
            updateTimerValue(-1);
            mAuthFailedTips = true;
        }
    }

    private void genSetupInformation(DeviceSetupTag tag, boolean timeoutError) {
        // The state code comes from the task manager for the given tag, and depends on whether the
        // end was a timeout.
        int code = mTaskManager.getStateCode(tag, timeoutError);
        mSetupInfo.setCode(code);
        // Joins the code, the task manager's state text, the cost-time text and the connect helper
        // into one report. The report is stored as the setup info's test string and logged.
        String remark = "genSetupInformation: \n" +
                "setupCode = " + mSetupInfo.getCode() + "\n" +
                "-----------------------\n" +
                mTaskManager.getStateString(tag, timeoutError) +
                "-----------------------\n" +
                mTaskManager.getCostTimeStr() +
                "-----------------------\n" +
                mSetupInfo.getConnectHelper().toString();
        mSetupInfo.setTestStr(remark);
        LogcatUtil.d(TAG, remark);
    }

    protected void goToFailedPage(DeviceSetupTag tag, boolean timeoutError) {
        // The timer stops before the report is built, so progress does not keep moving on a failed
        // setup.
        stopTimer();
        genSetupInformation(tag, timeoutError);
        handleUploadLog(0);
    }

    protected void goToSuccessPage() {
        handleUploadLog(1);
    }

    private void handleUploadLog(int status) {
    }

    /**
     * 处理配置超时
     *
     * @param handler handler
     * @return true，配置失败；false，关键步骤已成功，视为成功
     */
    @Override
    protected boolean handleTimeout(TimerHandler handler) {
        // Without a task manager, nothing can be stopped or reported, so the timeout counts as a
        // failure right away.
        if (mTaskManager == null) {
            return true;
        }
        // The running task is stopped in both branches. Only the failure branch goes on to report.
        mTaskManager.stopTask();
        if (mLookAsSucceed) {
            LogcatUtil.d(TAG, "run: 配置超时，关键步骤已成功，默认为成功");
        } else {
            // The failure page is posted 1000 ms later and uses the task tag that is current at
            // that moment, with timeoutError set to true.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogcatUtil.d(TAG, "run: 配置超时，失败");
                    goToFailedPage(mTaskManager.getTaskTag(), true);
                }
            }, 1000);
        }
        // Example: for GATEWAY, mLookAsSucceed is true, so this returns false and the timeout is
        // treated as success. Other types without a key step return true.
        return !mLookAsSucceed;
    }

    /**
     * 处理进度变化
     * CONNECT_DEVICE_2 阶段进度超过70%后放慢进度，超过85%后进一步放慢
     *
     * @param handler  handler
     * @param progress progress
     * @return 子类处理结果，未处理时为0
     */
    @Override
    protected final int handleValueChanged(TimerHandler handler, int progress) {
        // No task manager means there is nothing to slow down or finish, so the method returns 0.
        if (mTaskManager == null) {
            return 0;
        }
        // A subclass hook. Any result of 0 or more is returned at once and bypasses both the
        // slowdown and the success handling. The default of -1 falls through.
        int code = handleProgressChanged(progress);
        if (code >= 0) {
            return code;
        }
        DeviceSetupTag tag = mTaskManager.getTaskTag();
        // Example: during CONNECT_DEVICE_2 at progress 80, the base time root becomes 2000. At
        // progress 90 it becomes 5000, plus a random root of 300. Nothing here sets these values
        // back.
        if (tag == DeviceSetupTag.CONNECT_DEVICE_2
                && mSetupInfo.getType() != DeviceSetupType.GATEWAY
                && mSetupInfo.getType() != DeviceSetupType.TABLENVR) {
            if (progress > 85) {
                handler.setBaseTimeRoot(5000);
                handler.setRandomTimeRoot(300);
            } else if (progress > 70) {
                handler.setBaseTimeRoot(2000);
            }
        }
        // At 100 the task is stopped and the report is recorded with timeoutError false. The
        // success page follows 1500 ms later on the timer handler.
        if (progress >= 100) {
            LogcatUtil.d(TAG, "onValueChanged: 配置设备成功");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    goToSuccessPage();
                }
            }, 1500);
            mTaskManager.stopTask();
            genSetupInformation(tag, false);
        }
        return 0;
    }

    protected int handleProgressChanged(int progress) {return -1;}

    /**
     * 处理任务超时返回
     *
     * @param tag     tag
     * @param data    data
     * @param costime costime
     * @return true，已处理；false，未处理，继续等待
     */
    @Override
    public boolean onTaskTimeout(final DeviceSetupTag tag, final Object data, long costime) {
        // The result is the javadoc's handled flag. false leaves the current task waiting.
        boolean handle = false;
        switch (tag) {
            case SEARCH_DEVICE_1:
                // Example: a SEARCH_DEVICE_1 timeout at 12000 ms keeps waiting. At 16000 ms it
                // jumps to CONNECT_DEVICE_AP, and a doTask result of -1 fails with that tag.
                if (costime < 15000) {
                    break;
                }
                handle = true;
                postTimerRunnable(new Runnable() {
                    @Override
                    public void run() {
                        if (doTask(DeviceSetupTag.CONNECT_DEVICE_AP) == -1) {
                            goToFailedPage(DeviceSetupTag.CONNECT_DEVICE_AP, false);
                        }
                    }
                }, 0);
                break;
            case SEARCH_DEVICE_2:
                LogcatUtil.d(TAG, "handleTimeout: 搜索不到设备，直接执行下一个任务");
                // Data returned by the timed-out task replaces mSetupInfo before the chain moves
                // on.
                if (data != null) {
                    mSetupInfo = (DeviceSetupInfo) data;
                }
                handle = true;
                postTimerRunnable(new Runnable() {
                    @Override
                    public void run() {
                        doNextTask();
                    }
                }, 0);

                break;
            // These three tags are never handled here and always keep waiting.
            case WAIT_FOR_CONNECT_WIFI_AUTO:
            case CONNECT_USER_WIFI:
            case CONNECT_DEVICE_AP:
                break;
            case SEND_WIFI_INFO_TO_DEVICE:
                LogcatUtil.d(TAG, "handleTimeout: 配网接收不到回复，直接执行下一个任务");
                // The forced Wi-Fi binding is cancelled before skipping ahead.
                NetworkUtil.cancelForceWifiConnection(this);
                handle = true;
                postTimerRunnable(new Runnable() {
                    @Override
                    public void run() {
                        doNextTask();
                    }
                }, 0);
                break;
            case CONNECT_DEVICE_1:
                if (data != null) {
                    mSetupInfo = (DeviceSetupInfo) data;
                }
                LogcatUtil.d(TAG, "handleTimeout: 热点下预连接失败，可能阻塞，直接执行下一个任务");
                handle = true;
                postTimerRunnable(new Runnable() {
                    @Override
                    public void run() {
                        doNextTask();
                    }
                }, 0);
                break;
            case CONNECT_DEVICE_2:
                // CONNECT_DEVICE_2 adopts the returned data but still keeps waiting.
                if (data != null) {
                    mSetupInfo = (DeviceSetupInfo) data;
                }
                break;
            case GET_TUTK_BOND:
                // After 24000 ms GET_TUTK_BOND counts as handled, but no follow-up task is posted
                // from here.
                if (costime < 24000) {
                    break;
                }
                handle = true;
                break;
            case GET_DEVICE_SETUP_INFO:
            case SET_TIMEZONE_FOR_DEVICE:
                if (data != null) {
                    mSetupInfo = (DeviceSetupInfo) data;
                }
                // Example: with a timeout of 10000 ms, the P2P task keeps retrying while costime
                // is under 20000 ms and reconnects after that. A timeout of 0 reconnects at once.
                long timeout = mTaskManager.getTimeoutDuration();
                // P2P通道超时：两倍超时时间内重试，否则重新连接
                if (timeout != 0 && costime < timeout * 2) {
                    LogcatUtil.d(TAG, "handleTimeout: P2P通道" + tag + "超时，重试");
                    break;
                }
                handle = true;
                final DeviceSetupTag finalTag = tag;
                postTimerRunnable(new Runnable() {
                    @Override
                    public void run() {
                        LogcatUtil.d(TAG, "handleTimeout: P2P通道" + finalTag + "超时，重新连接");
                        // The && short-circuits: CONNECT_DEVICE_1 is tried only when
                        // CONNECT_DEVICE_2 returns -1, and failure is reported only when both
                        // return -1.
                        if (doTask(DeviceSetupTag.CONNECT_DEVICE_2) == -1 && doTask(DeviceSetupTag.CONNECT_DEVICE_1) == -1) {
                            goToFailedPage(DeviceSetupTag.CONNECT_DEVICE_1, false);
                        }
                    }
                }, 0);
                break;
            case GET_DEVICE_LIST:
                // Same 24000 ms threshold as GET_TUTK_BOND, but this tag advances the chain.
                if (costime < 24000) {
                    break;
                }
                handle = true;
                postTimerRunnable(new Runnable() {
                    @Override
                    public void run() {
                        doNextTask();
                    }
                }, 0);
                break;
            case SEARCH_DEVICE_ON_SERVER:
                break;
            default:
                // Any tag not listed counts as handled without any action.
                handle = true;
                break;
        }
        return handle;
    }

    @Override
    public void onTaskChanged(DeviceSetupTag tag, Object data, boolean start) {
        // 按 DeviceSetupTag 序号分支
        switch (tag.ordinal()) {
            // Branches by ordinal number. Ordinal 21 returns before the final doNextTask, so it
            // never advances the chain, even when start is true.
            case 18:
                break;
            case 5:
                if (data != null) {
                    mSetupInfo = (DeviceSetupInfo) data;
                }
                // The task manager's type is refreshed from the setup info, which may just have
                // been replaced.
                mTaskManager.setType(mSetupInfo.getType());
                break;
            case 21:
                return;
            case 12:
                if (data != null) {
                    mSetupInfo = (DeviceSetupInfo) data;
                }
                // Ordinals 11, 12 and 13 mark the key step as done, so a later timer timeout reads
                // as success.
                mLookAsSucceed = true;
                break;
            case 11:
            case 13:
                mLookAsSucceed = true;
                break;
            case 7:
                // Ordinal 7 drops the forced Wi-Fi binding.
                NetworkUtil.cancelForceWifiConnection(this);
                break;
            case 14:
            case 16:
            case 17:
                if (data != null) {
                    mSetupInfo = (DeviceSetupInfo) data;
                }
                break;
            case 15:
                // Ordinal 15 ignores null data. When start is true it resumes the timer that
                // getTaskParam paused for this ordinal and adopts the data. Otherwise the data is
                // passed to onTaskError under the same tag.
                if (data == null) {
                    break;
                }
                if (start) {
                    startTimer();
                    mSetupInfo = (DeviceSetupInfo) data;
                } else {
                    onTaskError(tag, data);
                }
                break;
            default:
                break;
        }
        // Every ordinal except 21 moves to the next task when start is true.
        if (start) {
            doNextTask();
        }
    }

    /**
     * 任务结束（包括超时返回），错误码对应关系<br/>
     * CONNECT_DEVICE_AP:<br/>
     * -22：配置失败<br/>
     * CONNECT_DEVICE_2:<br/>
     * -24：需要输入设备密码<br/>
     * -25：无网络连接<br/>
     * -26：重新等待自动连接Wifi
     *
     * @param tag  tag
     * @param data data
     */
    @Override
    public void onTaskError(DeviceSetupTag tag, Object data) {
        switch (tag) {
            case CHECK_NICK_EXIST:
                // Only String data is accepted. It becomes the device nick and the chain advances.
                // Any other data leaves the chain stopped.
                if (data == null || !(data instanceof String)) {
                    return;
                }
                mSetupInfo.setDeviceNick((String) data);
                doNextTask();
                break;
            case SEARCH_DEVICE_1:
            case SEARCH_DEVICE_ON_SERVER:
            case SET_TIMEZONE_FOR_DEVICE:
                goToFailedPage(tag, false);
                break;
            case CONNECT_DEVICE_AP:
                if (data == null) {
                    return;
                }
                // The data must be an Integer for this cast to unbox. -22 fails, and every other
                // code moves on.
                int result = (int) data;
                if (result == -22) {
                    goToFailedPage(tag, false);
                } else {
                    doNextTask();
                }
                break;
            case WAIT_FOR_CONNECT_WIFI_AUTO:
                if (data == null) {
                    return;
                }
                doNextTask();
                break;
            case GENERATE_DEVICE_DETAIL_INFO:
            case CONNECT_USER_WIFI:
                doNextTask();
                break;
            case SEARCH_DEVICE_2:
                doNextTask();
                break;
            case GET_DEVICE_SETUP_INFO:
                // A GET_DEVICE_SETUP_INFO error always goes through the password prompt.
                showInputDevicePassword(tag);
                break;
            case CONNECT_DEVICE_2:
                if (data == null) {
                    return;
                }
                // Codes other than -24, -25 and -26 are ignored, which leaves the chain waiting.
                switch ((int) data) {
                    case -24:
                        showInputDevicePassword(tag);
                        break;
                    case -25:
                        LogcatUtil.d(TAG, "run: 配置失败，无网络连接", true);
                        goToFailedPage(tag, false);
                        break;
                    case -26:
                        // On -26 the flow goes back to WAIT_FOR_CONNECT_WIFI_AUTO, and fails with
                        // CONNECT_DEVICE_2 if that task cannot start.
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                if (doTask(DeviceSetupTag.WAIT_FOR_CONNECT_WIFI_AUTO) == -1) {
                                    goToFailedPage(tag, false);
                                }
                            }
                        };
                        postTimerRunnable(runnable, 0);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean doNextTask() {
        // The timer value is updated to the manager's progress before the next task starts. If
        // super reports false, the failure page uses whichever tag is current after the attempt.
        updateTimerValue(mTaskManager.getProgress());
        boolean result = super.doNextTask();
        if (!result) {
            goToFailedPage(mTaskManager.getTaskTag(), false);
        }
        return result;
    }

    @Override
    protected void getTaskParam(DeviceSetupTag tag, TaskExecParam param) {
        // 按 DeviceSetupTag 序号分支
        switch (tag.ordinal()) {
            // Branches by ordinal number. Ordinal 18 is always skipped.
            case 18:
                LogcatUtil.d(TAG, "设备列表已获取，跳过" + tag);
                param.skip = true;
                break;
            case 5:
                // Ordinal 5 receives the setup info, then true, false and false, and starts after
                // 1000 ms.
                param.objects = new Object[4];
                param.objects[0] = mSetupInfo;
                param.objects[1] = true;
                param.objects[2] = false;
                param.objects[3] = false;
                param.delayTime = 1000;
                break;
            case 21:
                // Ordinal 21 runs asynchronously. It runs with a 2000 ms delay only while the
                // TutkId is null, and is skipped otherwise.
                param.sync = false;
                if (mSetupInfo.getTutkId() == null) {
                    param.objects = new Object[1];
                    param.objects[0] = mSetupInfo;
                    param.delayTime = 2000;
                    LogcatUtil.d(TAG, "异步执行" + tag, true);
                } else {
                    param.skip = true;
                }
                break;
            case 3:
                param.objects = new Object[2];
                param.objects[0] = mSetupInfo;
                param.objects[1] = true;
                break;
            case 9:
                LogcatUtil.d(TAG, "等待自动连接Wifi...");
                param.objects = new Object[1];
                param.objects[0] = mSetupInfo;
                break;
            case 10:
                // Example: connected to "HomeNet", ordinal 10 is skipped. Connected to an SSID
                // starting with "IPC", or with no current Wi-Fi info, it runs.
                Object[] objs = NetworkUtil.getCurrentConnectWifi(this);
                if (objs != null) {
                    String ssid = (String) objs[0];
                    if (!ssid.startsWith("IPC")) {
                        LogcatUtil.d(TAG, "doTask: 连接在\"" + ssid + "\"上，跳过" + tag);
                        param.skip = true;
                        break;
                    } else {
                        LogcatUtil.d(TAG, "doTask: 重复连接设备热点，APP主动连接");
                    }
                } else {
                    LogcatUtil.d(TAG, "长时间无连接wifi，APP主动连接");
                }
                param.objects = new Object[1];
                param.objects[0] = mSetupInfo;
                break;
            case 12:
                param.objects = new Object[2];
                // Ordinals 12 and 7 take null as the first argument and the setup info as the
                // second.
                param.objects[0] = null;
                param.objects[1] = mSetupInfo;
                break;
            case 13:
                param.objects = new Object[1];
                param.objects[0] = mSetupInfo;
                // This delay of 4000 ms applies only until a key step has set mLookAsSucceed.
                if (!mLookAsSucceed) {
                    param.delayTime = 4000;
                }
                break;
            case 6:
                param.objects = new Object[2];
                param.objects[0] = mSetupInfo;
                param.objects[1] = true;
                break;
            case 7:
                param.objects = new Object[2];
                param.objects[0] = null;
                param.objects[1] = mSetupInfo;
                // A connection made earlier is closed by its connect id before ordinal 7 runs.
                if (mSetupInfo.getConnectHelper().isPreConnected()) {
                    JAConnector.disconnectDevice(mSetupInfo.getConnectId(), 0);
                }
                break;
            case 11:
                objs = NetworkUtil.getCurrentConnectWifi(this);
                if (objs != null) {
                    String ssid = (String) objs[0];
                    // Ordinal 11 runs only when the current Wi-Fi counts as the same LAN as the
                    // user's Wi-Fi SSID. It is skipped when there is no Wi-Fi.
                    if (!NetworkUtil.isLookAsLanNetwork(mSetupInfo.getUserWifi().getSSID(), ssid)) {
                        LogcatUtil.d(TAG, "doTask: 连接在\"" + ssid + "\"上，跳过" + tag);
                        param.skip = true;
                    }
                } else {
                    LogcatUtil.d(TAG, "无wifi连接，跳过" + tag);
                    param.skip = true;
                }
                if (!param.skip) {
                    param.objects = new Object[4];
                    param.objects[0] = mSetupInfo;
                    param.objects[1] = true;
                    param.objects[2] = false;
                    param.objects[3] = false;
                    param.delayTime = 2000;
                }
                break;
            case 14:
                // Ordinal 14 runs only when no vcon info is held yet and the earlier connection
                // succeeded. The vcon check comes first.
                if (mSetupInfo.getVconInfo() != null) {
                    LogcatUtil.d(TAG, "已获取远程配置信息，跳过" + tag);
                    param.skip = true;
                } else if (!mSetupInfo.getConnectHelper().isPreConnected()) {
                    LogcatUtil.d(TAG, "热点下预连接未成功，跳过" + tag);
                    param.skip = true;
                } else {
                    param.objects = new Object[1];
                    param.objects[0] = mSetupInfo;
                    param.delayTime = 1000;
                }
                break;
            case 16:
            case 17:
                // Ordinals 16 and 17 are skipped when a detail string already exists, or when the
                // earlier connection did not succeed.
                if (!TextUtils.isEmpty(mSetupInfo.getDetail())) {
                    LogcatUtil.d(TAG, "已配置时区，跳过" + tag);
                    param.skip = true;
                } else if (!mSetupInfo.getConnectHelper().isPreConnected()) {
                    LogcatUtil.d(TAG, "热点下预连接未成功，跳过" + tag);
                    param.skip = true;
                } else {
                    param.objects = new Object[1];
                    param.objects[0] = mSetupInfo;
                }
                break;
            case 15:
                // Ordinal 15 runs only in USER_INPUT mode, and the checks are made in order:
                // MONOPOLY, then a password already waiting to be set, then an existing device
                // password. Running it pauses the timer, and onTaskChanged resumes it.
                if (DeviceSetupInfo.passwordSetupType == PasswordSetupType.USER_INPUT) {
                    if (mSetupInfo.getType() == DeviceSetupType.MONOPOLY) {
                        LogcatUtil.d(TAG, "MONOPOLY，跳过" + tag);
                        param.skip = true;
                    } else if (mSetupInfo.getPasswordNeedToSet() != null) {
                        LogcatUtil.d(TAG, "已获取密码，跳过" + tag);
                        param.skip = true;
                    } else if (!TextUtils.isEmpty(mSetupInfo.getDevicePassword())) {
                        LogcatUtil.d(TAG, "已设置过密码，跳过" + tag);
                        param.skip = true;
                    } else {
                        param.objects = new Object[1];
                        param.objects[0] = mSetupInfo;
                        pauseTimer();
                    }
                } else {
                    LogcatUtil.d(TAG, "psw type: " + DeviceSetupInfo.passwordSetupType + "，跳过" + tag);
                    param.skip = true;
                }
                break;
            case 19:
                param.objects = new Object[1];
                param.objects[0] = mSetupInfo;
                break;
            // Any other ordinal leaves param exactly as the caller set it.
            default:
                break;
        }
    }

    protected final void showExitDialog() {
        // Confirming leaves through backToFirstActivity(false). Cancel has no listener of its own.
        AlertDialog dialog = new AlertDialog(BaseConnectDeviceActivity.this);
        dialog.show();
        dialog.setTitle(SrcStringManager.SRC_addDevice_unfinished);
        dialog.setNegativeButton(SrcStringManager.SRC_cancel, getResources().getColor(R.color.src_c1), null);
        dialog.setPositiveButton(SrcStringManager.SRC_confirm, getResources().getColor(R.color.common_utils_black_20_transparent), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToFirstActivity(false);
            }
        });
    }

    private void showInputDevicePassword(DeviceSetupTag tag) {
        // Example: the first password request shows the dialog and the second goes to the failure
        // page. The third shows the dialog again, unless onActivityResult re-armed it sooner.
        mTaskTag = tag;
        if (mAuthFailedTips) {
            showInputDialog();
        } else {
            goToFailedPage(tag, false);
        }
        mAuthFailedTips = !mAuthFailedTips;
    }

    private void showInputDialog() {
        // Progress is frozen while the user types.
        pauseTimer();
        if (mInputDialog == null) {
            mInputDialog = new InputAlertDialog(this);
            mInputDialog.setOnClickListener(this);
            // The dialog is made non-cancelable, so only its buttons close it, and each button
            // path restarts the timer.
            mInputDialog.setCancelable(false);
            mInputDialog.setCanceledOnTouchOutside(false);    //点击对话框外部不取消
            mInputDialog.show();
            mInputDialog.setTitle(SrcStringManager.SRC_adddevice_Wireless_add_mode_wired_device_password);
            mInputDialog.setEditHint(SrcStringManager.SRC_enter_your_password);
            mInputDialog.setNegativeButton(SrcStringManager.SRC_cancel, getResources().getColor(R.color.common_utils_black_20_transparent));
            mInputDialog.setPositiveButton(SrcStringManager.SRC_confirm, getResources().getColor(R.color.src_c1));
            mInputDialog.setEditMaxLine(1);
        }
        // An existing dialog is shown again only if it is not already on screen.
        if (!mInputDialog.isShowing()) {
            mInputDialog.show();
        }
    }

    private void dismissInputDialog() {
        // The timer restarts even when no dialog exists.
        startTimer();
        if (mInputDialog != null && mInputDialog.isShowing()) {
            mInputDialog.dismiss();
        }
    }

    @Override
    public boolean onDialogClicked(View v) {
        // Clicks are ignored while mSetupInfo is null. The method always returns true.
        if (mSetupInfo != null) {
            //点击了确定
            if (v.getId() == CommonDialog.POSITIVE_ID) {
                // An empty input is stored as an empty password rather than skipped.
                if (TextUtils.isEmpty(mInputDialog.getEditText())) {
                    mSetupInfo.setDevicePassword("");
                } else {
                    mSetupInfo.setDevicePassword(mInputDialog.getEditText());
                }
                dismissInputDialog();
                // The task that asked for the password runs again with the new value. A result of
                // -1 ends on the failure page.
                if (doTask(mTaskTag) == -1) {
                    goToFailedPage(mTaskTag, false);
                }

                //点击了取消
            } else if (v.getId() == CommonDialog.NEGATIVE_ID) {
                dismissInputDialog();
                // Cancelling ends setup on the failure page for the tag that asked for the
                // password.
                goToFailedPage(mTaskTag, false);
            }
        }
        return true;
    }
}
