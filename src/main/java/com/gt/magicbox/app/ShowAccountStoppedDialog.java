package com.gt.magicbox.app;

/**
 * Shows the account-stopped dialog on the UI thread after AccountStoppedCheck has logged out.
 */
class ShowAccountStoppedDialog implements Runnable {
  final AccountStoppedCheck check;

  ShowAccountStoppedDialog(AccountStoppedCheck check) {
    this.check = check;
  }
  
  public void run() {
    this.check.activity.showExitAccountDialogTip("您的账号已被停止使用");
  }
}
