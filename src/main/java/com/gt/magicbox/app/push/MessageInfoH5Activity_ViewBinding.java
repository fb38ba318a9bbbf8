package com.gt.magicbox.app.push;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;
import com.gt.magicbox.app.webview.GlobalWebView;

/**
 * Binds MessageInfoH5Activity's web view and progress bar.
 */
public class MessageInfoH5Activity_ViewBinding implements Unbinder {
  private MessageInfoH5Activity target;

  @UiThread
  public MessageInfoH5Activity_ViewBinding(MessageInfoH5Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageInfoH5Activity_ViewBinding(MessageInfoH5Activity target, View source) {
    this.target = target;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", GlobalWebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageInfoH5Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;
  }
}
