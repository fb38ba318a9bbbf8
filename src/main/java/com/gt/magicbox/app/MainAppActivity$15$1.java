package com.gt.magicbox.app;

/**
 * Shows the account-stopped dialog on the UI thread after MainAppActivity$15 has logged out.
 */
class MainAppActivity$15$1 implements Runnable {
  final MainAppActivity$15 this$1;

  MainAppActivity$15$1(MainAppActivity$15 this$1) {
    this.this$1 = this$1;
  }
  
  public void run() {
    this.this$1.this$0.showExitAccountDialogTip("您的账号已被停止使用");
  }
}
