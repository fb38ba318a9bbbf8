/*
 * Progress screen of the device-connection step, supplying to BaseConnectDeviceActivity its
 * layout, the screen text, how progress updates are applied, and what happens at the end. On
 * success and on failure it sends a local "device_result" broadcast with the device's details. It
 * then calls backToFirstActivity(true), which finishes every page of the add flow, the first one
 * included.
 */
package com.app.jagles.sdk.activity.add;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.jagles.R;
import com.app.jagles.sdk.constant.SrcStringManager;
import com.app.jagles.sdk.dev.DeviceSetupTag;
import com.app.jagles.sdk.dev.DeviceSetupType;
import com.app.jagles.sdk.widget.CircleProgressBar;

public class ConnectDeviceActivity extends BaseConnectDeviceActivity {

    private static final String TAG = "MyTaskConnectDevice";

    TextView mCommonTitleTv;

    CircleProgressBar mProgressCp;

    TextView mPrompt1Tv;

    TextView mPrompt2Tv;

    TextView mPrompt3Tv;


    @Override
    protected int getLayoutId() {
        return R.layout.device_activity_connect_device;
    }

    @Override
    protected void initView() {
        // 设置标题
        mCommonTitleTv.setText(SrcStringManager.SRC_addDevice);
        // 设置主文字
        mPrompt1Tv.setText(SrcStringManager.SRC_addDevice_connection_holdOn);
        // 设置进度提示文字
        mPrompt2Tv.setText(SrcStringManager.SRC_addDevice_guideReset_configuration);
        // 设置提示文字
        mPrompt3Tv.setText(SrcStringManager.SRC_addDevice_settingFail_prompt);
        // Gateway and table-NVR setups hide the failure hint; the span below is still applied to
        // its text.
        if (mSetupInfo.getType() == DeviceSetupType.GATEWAY || mSetupInfo.getType() == DeviceSetupType.TABLENVR) {
            // 设置失败提示文字
            mPrompt3Tv.setVisibility(View.GONE);
        }
        //改变文字样式，做点击下划线，文字颜色灰色
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(true);
                ds.setColor(getResources().getColor(R.color.common_utils_black_50_transparent));
            }

            @Override
            public void onClick(View widget) {

            }
        };
        clickableSpan.updateDrawState(new TextPaint());
        CharSequence text = mPrompt3Tv.getText();
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        // The span covers the whole hint, so all of it is drawn underlined in the semi-transparent
        // black color; its own onClick does nothing.
        ssb.setSpan(clickableSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mPrompt3Tv.setText(ssb);
    }


    /**
     * Tapping the hint opens the base class's exit dialog.
     */
    public void onPromptClicked() {
        showExitDialog();
    }

    @Override
    protected int handleProgressChanged(int progress) {
        if (mProgressCp != null) {
            int curProgress = mProgressCp.getProgress();
            if (progress == -1) {
                mProgressCp.setProgressNoAnim(0);
            } else if (progress <= curProgress) {
                return curProgress;
            } else {
                mProgressCp.setProgress(progress);
            }
        }
        return -1;
    }

    @Override
    protected void goToSuccessPage() {
        //添加设备成功,本地广播发送信息
        Intent intent = new Intent("com.app.jagles.action.device_result");
        intent.putExtra("device_sn", mSetupInfo.getDeviceId());
        intent.putExtra("channel_count", mSetupInfo.getChannelCount());
        intent.putExtra("add_result", "add_success");
        intent.putExtra("device_type", mSetupInfo.getDeviceType());
        intent.putExtra("add_device_description", mSetupInfo.getTestStr());
        //发送广播
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        super.goToSuccessPage();
        // true makes every page of the add flow finish, the first one included.
        backToFirstActivity(true);
    }

    /**
     * 跳转失败页面
     *
     * @param type   失败类型
     */
    @Override
    protected void goToFailedPage(DeviceSetupTag type, boolean remote) {
        // Unlike success, the base class runs first, and the broadcast also carries the setup's
        // error code.
        super.goToFailedPage(type, remote);
        Intent intent = new Intent("com.app.jagles.action.device_result");
        intent.putExtra("device_sn", mSetupInfo.getDeviceId());
        intent.putExtra("channel_count", mSetupInfo.getChannelCount());
        intent.putExtra("add_result", "add_failed");
        intent.putExtra("device_type", mSetupInfo.getDeviceType());
        intent.putExtra("add_device_description", mSetupInfo.getTestStr());
        intent.putExtra("add_device_error_code", mSetupInfo.getCode());
        //发送广播
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        backToFirstActivity(true);
    }
}
