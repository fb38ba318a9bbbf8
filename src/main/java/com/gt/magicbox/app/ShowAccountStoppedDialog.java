package com.gt.magicbox.app;

/**
 * Shows the account-stopped dialog on the UI thread after AccountStoppedCheck has logged out.
 */
class ShowAccountStoppedDialog implements Runnable {
  final MainAppActivity activity;

  ShowAccountStoppedDialog(MainAppActivity activity) {
    this.activity = activity;
  }
  
  public void run() {
    this.activity.showExitAccountDialogTip("您的账号已被停止使用");
  }
}
