/*
 * Receives JPush callbacks for notifications, custom messages, registration, connection changes,
 * and alias, tag and mobile-number operations. Each handler calls the superclass handler first and
 * then writes a debug log line. Only the alias and tag operation results go further: their alias,
 * tag set and error code are wrapped in a PushResultBean and posted on the app's RxBus. Code that
 * requested those operations therefore learns the outcome by subscribing to that bean type, not
 * through a direct callback.
 */
package com.gt.magicbox.app.push;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.gt.magicbox.bean.PushResultBean;
import com.gt.magicbox.utils.RxBus;
import com.gt.magicbox.utils.commonutil.LogUtils;

public class CusPushMessageReceiver extends JPushMessageReceiver {
    /**
     * Shared log tag for every callback in this receiver, so all push events can be filtered
     * together in the log.
     */
    private static final String TAG = "jiguang-CusPushMessageReceiver";

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        super.onNotifyMessageArrived(context, message);
        LogUtils.d(TAG, "on msg arrived : " + message);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        super.onNotifyMessageOpened(context, message);
        LogUtils.d(TAG, "on msg opened : " + message);

    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        super.onNotifyMessageDismiss(context, message);
        LogUtils.d(TAG, "on msg dismiss : " + message);
    }

    @Override
    public void onMessage(Context context, CustomMessage message) {
        super.onMessage(context, message);
        LogUtils.d(TAG, "onMessage : " + message);
        ///自定义推送 -- 透传消息

    }

    @Override
    public void onRegister(Context context, String registrationId) {
        super.onRegister(context, registrationId);
        LogUtils.d(TAG, "接收Registration Id : " + registrationId);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        LogUtils.d(TAG, "onAliasOperatorResult : " + jPushMessage);
        RxBus.get().post(new PushResultBean(jPushMessage.getAlias(), jPushMessage.getTags(), jPushMessage.getErrorCode()));
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        super.onCommandResult(context, cmdMessage);
        LogUtils.d(TAG, "onCommandResult : " + cmdMessage);
    }

    /**
     * This posts the same PushResultBean shape as the alias result, so a subscriber cannot tell
     * from the bean type alone which kind of operation finished.
     */
    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
        LogUtils.d(TAG, "onTagOperatorResult : " + jPushMessage);
        RxBus.get().post(new PushResultBean(jPushMessage.getAlias(), jPushMessage.getTags(), jPushMessage.getErrorCode()));
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
        LogUtils.d(TAG, "onMobileNumberOperatorResult : " + jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
        LogUtils.d(TAG, "onCheckTagOperatorResult : " + jPushMessage);
    }

    @Override
    public void onConnected(Context context, boolean state) {
        super.onConnected(context, state);
        LogUtils.d(TAG, "on connection changed : " + state);
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        super.onMultiActionClicked(context, intent);
        LogUtils.d(TAG, "onMultiActionClicked : " + intent);
    }
}
