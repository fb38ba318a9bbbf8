/*
 * Base screen for device-adding steps that runs setup tasks through a DeviceTaskManager and can
 * drive a TimerHandler countdown. onCreate inflates the subclass layout, binds views, resets the
 * static DeviceSetupInfo defaults and then calls init, where a subclass can call initTask and
 * doNextTask. doNextTask asks the manager for the next tag and lets doTask decide, through
 * getTaskParam, whether to skip it, run it and move on, or run it and wait for a callback. Manager
 * and timer callbacks are logged and forwarded to overridable hooks, and onDestroy stops and
 * releases both.
 */
package com.app.jagles.sdk.activity.add;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;

import com.app.jagles.sdk.constant.SrcStringManager;
import com.app.jagles.sdk.dev.DeviceSetupTag;
import com.app.jagles.sdk.dev.DeviceSetupType;
import com.app.jagles.sdk.pojo.BaseInfo;
import com.app.jagles.sdk.pojo.DeviceSetupInfo;
import com.app.jagles.sdk.task.DeviceTaskManager;
import com.app.jagles.sdk.task.TimerHandler;
import com.app.jagles.sdk.task.listener.OnTaskChangedListener;
import com.app.jagles.sdk.task.state.TaskErrorParam;
import com.app.jagles.sdk.task.state.TaskExecParam;
import com.app.jagles.sdk.utils.IOExceptionUtil;
import com.app.jagles.sdk.utils.LogcatUtil;

import java.io.IOException;

/**
 * 适用于设备添加时执行任务的页面（Activity）
 */
public abstract class DeviceTaskActivity extends BaseActivity implements OnTaskChangedListener {
    private static final String TAG = "MyTaskActivity";

    /**
     * Created lazily by initTask and set back to null in onDestroy; doNextTask returns false while
     * it is null.
     */
    protected DeviceTaskManager mTaskManager;
    private TimerHandler mTimerHandler;
    private BroadcastReceiver mReceiver;
    protected DeviceSetupInfo mSetupInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, which looks the bound views up in the
        // content view.
        int layoutId = getLayoutId();
        setContentView(layoutId);

        ButterKnife.bind(this);

        bindBack();

        // initData runs before init, so subclass setup already sees the reset DeviceSetupInfo
        // defaults.
        initData();
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mTaskManager != null) {
            mTaskManager.stopTask();
            mTaskManager.clearTask();
            mTaskManager = null;
        }

        if (mTimerHandler != null) {
            mTimerHandler.stop();
            mTimerHandler.setOnTimerChangedListener(null);
        }

        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    protected abstract int getLayoutId();

    protected void init() {

    }

    protected final void initLog() {

    }

    private void initData() {
        // These are static fields shared by every DeviceSetupInfo user, so each new task page
        // resets them to their starting values.
        DeviceSetupInfo.isLocalAPI = false;
        DeviceSetupInfo.hasNickSet = false;
        DeviceSetupInfo.defaultNick = getResources().getString(SrcStringManager.SRC_devicelist_device);
    }

    /**
     * Builds the manager only once; a later call with a non-null type only changes the task type
     * on the existing manager, while a null type keeps the previous one.
     */
    protected final void initTask(DeviceSetupType type) {
        if (mTaskManager == null) {
            mTaskManager = new DeviceTaskManager(this);
            // The manager reports to this wrapper, which logs each event and then calls this
            // activity's overridable hook, so subclasses override onTaskTimeout, onTaskChanged and
            // onTaskError rather than replacing the callback.
            mTaskManager.setCallback(new OnTaskChangedListener() {
                @Override
                public boolean onTaskTimeout(DeviceSetupTag taskTag, Object object, long timeout) {
                    LogcatUtil.d(TAG, "onTaskTimeout() called with: taskTag = [" + taskTag + "], object = [" + object + "], costTime = [" + timeout + "]", true);
                    return DeviceTaskActivity.this.onTaskTimeout(taskTag, object, timeout);
                }

                @Override
                public void onTaskChanged(DeviceSetupTag taskTag, Object object, boolean success) {
                    LogcatUtil.d(TAG, "onTaskChanged() called with: taskTag = [" + taskTag + "], object = [" + object + "], finish = [" + success + "]", true);
                    DeviceTaskActivity.this.onTaskChanged(taskTag, object, success);
                }

                @Override
                public void onTaskError(DeviceSetupTag taskTag, Object object) {
                    LogcatUtil.d(TAG, "onTaskError() called with: taskTag = [" + taskTag + "], object = [" + object + "]", true);
                    DeviceTaskActivity.this.onTaskError(taskTag, object);
                }
            });
        }

        if (type != null) {
            mTaskManager.setType(type);
        }
    }

    /**
     * Returns false if there is no manager or the current task could not be started, otherwise
     * true; reaching the end of the queue calls onTaskFinish and still returns true.
     */
    protected boolean doNextTask() {
        if (mTaskManager == null) {
            return false;
        }

        DeviceSetupTag taskTag = mTaskManager.nextTask();
        if (taskTag == null) {
            LogcatUtil.d(TAG, "doNextTask: 所有任务执行完毕", true);
            onTaskFinish();
        } else {
            // doTask returns 1 to continue at once, 0 to wait for the task's callback, or -1 when
            // the manager refused to start it.
            int result = doTask(taskTag);
            switch (result) {
                case 1:
                    // 跳过该任务，直接执行下一个任务
                    doNextTask();
                    break;
                case 0:
                    //　该任务已经在同步执行，等待返回结果
                    break;
                case -1:
                    //　该任务无法执行任务
                    return false;
            }
        }


        return true;
    }

    protected void onTaskFinish() {

    }


    /**
     * Lets getTaskParam fill a fresh TaskExecParam and turns it into doNextTask's result: skip
     * gives 1 after skipTask, bbreak gives 0 without running anything, a failed manager doTask
     * gives -1, and a started task gives 1 when sync is false or 0 when sync is true.
     */
    protected final int doTask(DeviceSetupTag taskTag) {
        TaskExecParam param = new TaskExecParam();
        // The default getTaskParam changes nothing, so the result then depends only on
        // TaskExecParam's initial field values.
        getTaskParam(taskTag, param);

        if (param.skip) {
            mTaskManager.skipTask();
            return 1;
        }

        if (!param.bbreak) {
            if (!mTaskManager.doTask(taskTag, param.delayTime, param.objects)) {
                return -1;
            }

            if (!param.sync) {
                return 1;
            }
        }

        return 0;
    }

    /**
     * Hook for subclasses to set skip, bbreak, sync, delayTime and objects for the given tag
     * before it runs.
     */
    protected void getTaskParam(DeviceSetupTag taskTag, TaskExecParam param) {

    }

    protected TimerHandler initTimerHandler() {
        return initTimerHandler(0);
    }

    /**
     * Creates the handler and its listener only on the first call; later calls reuse it, and only
     * a positive timeout replaces the stored one, so 0 keeps whatever was set before.
     */
    protected TimerHandler initTimerHandler(int timeout) {
        if (mTimerHandler == null) {
            mTimerHandler = new TimerHandler();
            // Timer events are logged and forwarded to handleTimeout and handleValueChanged, which
            // subclasses override.
            mTimerHandler.setOnTimerChangedListener(new TimerHandler.OnTimerChangedListener() {
                @Override
                public boolean onTimeout(TimerHandler handler) {
                    Log.d(TAG, "onTimeout() called with: handler = [" + handler + "]");
                    return handleTimeout(handler);
                }

                @Override
                public int onValueChanged(TimerHandler handler, int value) {
                    LogcatUtil.d(TAG, "onValueChanged() called with: value = [" + value + "]", true);
                    return handleValueChanged(handler, value);
                }
            });
        }

        if (timeout > 0) {
            mTimerHandler.setTimeout(timeout);
        }
        return mTimerHandler;
    }

    protected boolean handleTimeout(TimerHandler handler) {
        return false;
    }

    protected int handleValueChanged(TimerHandler handler, int value) {
        return 0;
    }

    protected void startTimer() {
        startTimer(0);
    }

    /**
     * Does nothing until initTimerHandler has created the handler.
     */
    protected void startTimer(int timeout) {
        if (mTimerHandler != null) {
            mTimerHandler.start(timeout);
        }
    }

    protected void pauseTimer() {
        if (mTimerHandler != null) {
            mTimerHandler.pause();
        }
    }

    protected void stopTimer() {
        if (mTimerHandler != null) {
            mTimerHandler.stop();
        }
    }

    /**
     * A delay of 0 posts at once, a positive delay posts later, and a negative delay or a missing
     * handler drops the runnable.
     */
    protected void postTimerRunnable(Runnable r, long delayMillis) {
        if (mTimerHandler != null) {
            if (delayMillis == 0) {
                mTimerHandler.post(r);
            } else if (delayMillis > 0) {
                mTimerHandler.postDelayed(r, delayMillis);
            }
        }
    }

    protected void updateTimerValue(int timerValue) {
        if (mTimerHandler != null) {
            mTimerHandler.setValue(timerValue);
        }
    }

    /**
     * Converts a raw error object into a code and optional BaseInfo through genTaskErrorCode, then
     * shows it through handleError(int, BaseInfo).
     */
    protected final boolean handleError(Object error) {
        TaskErrorParam errorParam = new TaskErrorParam();
        genTaskErrorCode(error, errorParam);
        return handleError(errorParam.getCode(), errorParam.getBaseInfo());
    }


    /**
     * A BaseInfo supplies both its error code and itself, an Integer supplies only the code, and
     * null or any other type leaves the TaskErrorParam as constructed.
     */
    protected void genTaskErrorCode(Object error, TaskErrorParam errorParam) {
        if (error == null) {
            return;
        }
        if (error instanceof BaseInfo) {
            BaseInfo baseInfo = (BaseInfo) error;
            errorParam.setCode(baseInfo.getError());
            errorParam.setBaseInfo(baseInfo);
        } else if (error instanceof Integer) {
            errorParam.setCode((Integer) error);
        }
    }

    /**
     * Default hook reached through the manager callback; it only logs with the flag set to false
     * and returns false.
     */
    @Override
    public boolean onTaskTimeout(DeviceSetupTag taskTag, Object object, long timeout){
        LogcatUtil.d(TAG, "onTaskTimeout2() called with: taskTag = [" + taskTag + "], object = [" + object + "], costTime = [" + timeout + "]", false);

        return false;
    }

    @Override
    public void onTaskChanged(DeviceSetupTag taskTag, Object object, boolean success){
        LogcatUtil.d(TAG, "onTaskChanged2() called with: taskTag = [" + taskTag + "], object = [" + object + "], finish = [" + success + "]", false);

    }

    @Override
    public void onTaskError(DeviceSetupTag taskTag, Object object){
        LogcatUtil.d(TAG, "onTaskError2() called with: taskTag = [" + taskTag + "], object = [" + object + "]", false);
    }

    /**
     * Returns true when a toast was shown: code 3004 always shows the generic unknown-error text,
     * any other code shows the BaseInfo description, and a missing info or empty description shows
     * nothing and returns false.
     */
    protected boolean handleError(int code, BaseInfo info) {
        if (code != 3004) {
            if (info == null || TextUtils.isEmpty(info.getError_description())) {
                return false;
            }
            showToast(info.getError_description());
        } else {
            showToast(SrcStringManager.SRC_an_unknown_error);
        }

        return true;
    }

    /**
     * Appends a prompt code taken from an IOException to the message before showing it; for
     * example msg "Timeout" with a code of 3 shows "Timeout(3)", a code of -2 shows
     * "Timeout(Unknow host)", and a non-IOException keeps -1 and shows the message unchanged.
     */
    protected final void handleDefaultTimeout(Object obj, String msg) {
        try {
            int i = -1;
            if (obj != null && obj instanceof IOException) {
                i = IOExceptionUtil.getPromptCode((IOException) obj);
            }
            if (i >= 0) {
                msg += "(" + i + ")";
            } else if (i == -2) {
                msg += "(Unknow host)";
            }

            showToast(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
