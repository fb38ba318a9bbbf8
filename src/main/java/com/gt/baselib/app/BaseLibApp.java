/*
 * Lazily creates one shared holder for the application context. init must be called before
 * getAppContext, which returns null until then.
 */
package com.gt.baselib.app;

import android.content.Context;

/***
 * 全局应用上下文持有者
 */
public class BaseLibApp {

  private Context appContext;

  private static BaseLibApp baseLibApp;

  public static BaseLibApp getInstance() {
    if (baseLibApp == null) {
      synchronized (BaseLibApp.class) {
        if (baseLibApp == null) {
          baseLibApp = new BaseLibApp();
        }
      }
    }
    return baseLibApp;
  }

  private BaseLibApp() {
  }

  public void init(Context mContext) {
    // Keeps the application context rather than the one passed in, so passing an Activity does not
    // keep that Activity alive.
    appContext = mContext.getApplicationContext();
  }

  public Context getAppContext() {
    return appContext;
  }
}
