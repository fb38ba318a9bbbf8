/*
 * Shows the progress screen while a device is being added: a title, two prompts, a percentage
 * counter and a radar image that spins while the screen is visible. It plugs into
 * BaseConnectDeviceActivity through overridden hooks for the layout, view setup, progress updates,
 * the result pages and per-step task parameters. On success or failure it sends a local
 * "device_result" broadcast with the device id, channel count, type, description and outcome, then
 * returns to the first activity. Here the password-input step is marked as skipped.
 */
package com.app.jagles.sdk.activity.add;

import android.content.Intent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.jagles.R;
import com.app.jagles.sdk.constant.SrcStringManager;
import com.app.jagles.sdk.dev.DeviceSetupTag;
import com.app.jagles.sdk.task.state.TaskExecParam;
import com.app.jagles.sdk.widget.NumberTransferTextView;

public class ConnectDeviceV2Activity extends BaseConnectDeviceActivity {
    private static final String TAG = "MyTaskConnectDevice";

    TextView mCommonTitleTv;
    /**提示1*/
    TextView mPrompt1Tv;
    /**提示2*/
    TextView mPrompt2Tv;
    /**进度*/
    NumberTransferTextView mProgressTv;
    TextView mProgressCharTv;
    /**雷达扫描*/
    ImageView mRadarScanIv;

    /**
     * This animation is loaded in initView and started in onResume, and it stays null until
     * initView has run.
     */
    private Animation mRotateAnim;

    @Override
    protected int getLayoutId() {
        return R.layout.device_activity_connect_device_v2;
    }

    @Override
    protected void initView() {
        mCommonTitleTv.setText(SrcStringManager.SRC_addDevice);
        mPrompt1Tv.setText(SrcStringManager.SRC_adddevice_connecting_patient);
        mPrompt2Tv.setText(SrcStringManager.SRC_adddevice_distance_close_prompt);
        mProgressTv.setNumber(0);
        // The counter starts at 0, and the percent sign sits in its own view next to the number.
        mProgressCharTv.setText("%");

        mRotateAnim = AnimationUtils.loadAnimation(this, R.anim.device_anim_scan_rotate);
        // A linear interpolator keeps the sweep at constant speed through each turn, instead of
        // easing in and out every cycle.
        mRotateAnim.setInterpolator(new LinearInterpolator());
        mRadarScanIv.setImageResource(R.mipmap.icon_middle_blue);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check skips the start if initView has not loaded the animation yet. The
        // hasStarted check keeps a return to this screen from restarting a sweep that is already
        // running.
        if(mRotateAnim != null && !mRotateAnim.hasStarted()){
            mRadarScanIv.startAnimation(mRotateAnim);
        }
    }

    @Override
    protected int handleProgressChanged(int progress) {
        int currentPro = mProgressTv.getNumber();
        if(progress == -1) {
            mProgressTv.setNumber(0);
        } else if(progress > currentPro) {
            mProgressTv.setNumberWithAnim(progress);
        }else {
            return currentPro;
        }

        return -1;
    }

    /**
     * This method is final, so subclasses cannot change the broadcast or the return to the first
     * activity.
     */
    @Override
    protected final void goToSuccessPage() {
        // The success broadcast goes out before the base success handling runs, and the screen
        // stack is unwound last.
        Intent intent = new Intent("com.app.jagles.action.device_result");
        intent.putExtra("device_sn", mSetupInfo.getDeviceId());
        intent.putExtra("channel_count", mSetupInfo.getChannelCount());
        intent.putExtra("add_result", "add_success");
        intent.putExtra("device_type", mSetupInfo.getDeviceType());
        intent.putExtra("add_device_description", mSetupInfo.getTestStr());
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        super.goToSuccessPage();
        backToFirstActivity(true);
    }

    @Override
    protected final void goToFailedPage(DeviceSetupTag curTaskTag, boolean isTimeOut) {
        // Unlike the success path, the base failure handling runs before the broadcast, and this
        // intent also carries the error code from mSetupInfo.
        super.goToFailedPage(curTaskTag, isTimeOut);
        //发送添加设备结果广播
        Intent intent = new Intent("com.app.jagles.action.device_result");
        intent.putExtra("device_sn", mSetupInfo.getDeviceId());
        intent.putExtra("channel_count", mSetupInfo.getChannelCount());
        intent.putExtra("add_result", "add_failed");
        intent.putExtra("device_type", mSetupInfo.getDeviceType());
        intent.putExtra("add_device_description", mSetupInfo.getTestStr());
        intent.putExtra("add_device_error_code", mSetupInfo.getCode());
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        backToFirstActivity(true);
    }

    @Override
    protected void getTaskParam(DeviceSetupTag curTag, TaskExecParam taskExecParam) {
        switch (curTag){
            // The password step is marked as skipped instead of taking the base class parameters.
            case SHOW_PASSWORD_INPUT: {
                //跳过密码输入
                taskExecParam.skip = true;
            } break;
            default: {
                super.getTaskParam(curTag, taskExecParam);
            }break;
        }
    }
}
