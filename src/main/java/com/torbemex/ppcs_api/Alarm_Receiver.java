package com.torbemex.ppcs_api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The keep-alive alarm ZWDPSService sets while it waits for a push: when it fires (extra msg "timer") the
 * waiting has hung, so the push service is started again.
 */
public class Alarm_Receiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("timer".equals(intent.getStringExtra("msg"))) {
            Intent service = new Intent("com.torbemex.ppcs_api.ZWDPSService.START_SERVICE");
            service.setPackage(context.getPackageName());
            context.startService(service);
        }
    }
}
