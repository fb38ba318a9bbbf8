package com.gt.magicbox.app;

import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.gt.magicbox.base.MyApplication;

class MainAppActivity$15 implements Runnable {
  final MainAppActivity this$0;

  MainAppActivity$15(MainAppActivity paramMainAppActivity) {
    this$0 = paramMainAppActivity;
  }
  
  public void run() {
    // Does nothing once the activity is destroyed, or when lastStatus is empty or "1". Any other
    // status logs the account out.
    if (this$0.isDestroyed() || TextUtils.isEmpty(this$0.lastStatus) || this$0.lastStatus.equals("1"))
      return; 
    JPushInterface.stopPush(this$0.getApplicationContext());
    // Stored login data is removed before the alias is deleted and the dialog appears.
    MyApplication.logoutDeleteHawk();
    JPushInterface.deleteAlias(this$0.getApplicationContext(), 1); 
    JPushInterface.stopPush(this$0.getApplicationContext());
    // The dialog is a UI call, so it is posted to the UI thread rather than run in this runnable.
    this$0.runOnUiThread(new MainAppActivity$15$1(this));
  }
}
