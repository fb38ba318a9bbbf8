/*
 * Runnable that handles an account status other than "1": it stops JPush delivery, calls
 * logoutDeleteHawk, deletes the JPush alias and shows the stopped-account dialog on the UI thread.
 */
package com.gt.magicbox.app;

import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.gt.magicbox.base.MyApplication;

class AccountStoppedCheck implements Runnable {
  final MainAppActivity activity;

  AccountStoppedCheck(MainAppActivity activity) {
    this.activity = activity;
  }
  
  public void run() {
    // Only a non-empty status other than "1" goes on, and a destroyed activity is skipped so no
    // dialog is raised on a dead window.
    if (activity.isDestroyed() || TextUtils.isEmpty(activity.lastStatus) || activity.lastStatus.equals("1"))
      return; 
    JPushInterface.stopPush(activity.getApplicationContext());
    MyApplication.logoutDeleteHawk();
    JPushInterface.deleteAlias(activity.getApplicationContext(), 1); 
    JPushInterface.stopPush(activity.getApplicationContext());
    activity.runOnUiThread(new ShowAccountStoppedDialog(activity));
  }
}
