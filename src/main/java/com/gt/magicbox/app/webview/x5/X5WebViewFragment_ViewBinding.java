/*
 * Looks up the parent layout and main_app_webView in the inflated view, assigns them to the
 * fragment's fields, and fails if either is absent or of the wrong type. unbind nulls both fields,
 * and a second unbind throws IllegalStateException.
 */
package com.gt.magicbox.app.webview.x5;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class X5WebViewFragment_ViewBinding implements Unbinder {
  private X5WebViewFragment target;

  public X5WebViewFragment_ViewBinding(X5WebViewFragment target, View source) {
    this.target = target;

    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
    target.mainAppWebView = Utils.findRequiredViewAsType(source, R.id.main_app_webView, "field 'mainAppWebView'", X5WebView.class);
  }

  @Override
  public void unbind() {
    X5WebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.mainAppWebView = null;
  }
}
