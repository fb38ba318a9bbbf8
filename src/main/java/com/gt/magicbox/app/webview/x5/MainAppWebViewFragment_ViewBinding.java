/*
 * Binds the fragment's parent RelativeLayout from the inflated view and clears it on unbind, which
 * may run only once.
 */
package com.gt.magicbox.app.webview.x5;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class MainAppWebViewFragment_ViewBinding implements Unbinder {
  private MainAppWebViewFragment target;

  public MainAppWebViewFragment_ViewBinding(MainAppWebViewFragment target, View source) {
    this.target = target;

    target.parent = Utils.findRequiredViewAsType(source, R.id.main_app_web_fg_rl, "field 'parent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MainAppWebViewFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
  }
}
