/*
 * Binds the AppWebActivity layout's views to the activity's fields and sends clicks on two views
 * to its onViewClicked. unbind later undoes all of it. The one-argument constructor looks views up
 * from the window's decor view, so the whole window hierarchy is searched. Each required lookup
 * fails with an exception if an id is missing or has the wrong type. So a layout change that drops
 * one of these ids breaks the activity at bind time, not later.
 */
package com.gt.magicbox.app.webview;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;
import com.gt.magicbox.widget.AppH5ToolBar;

public class AppWebActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs. A null value marks the bindings as already cleared.
   */
  private AppWebActivity target;

  /**
   * These views are bound only for clicks and are not stored on the activity. They are kept here
   * so unbind can detach their listeners.
   */
  private View consumeToolbarBackView;
  private View tvCententView;

  public AppWebActivity_ViewBinding(AppWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppWebActivity_ViewBinding(final AppWebActivity target, View source) {
    this.target = target;

    target.loadingTip = Utils.findRequiredViewAsType(source, R.id.loadingTip, "field 'loadingTip'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    target.retryButton = Utils.findRequiredViewAsType(source, R.id.retryButton, "field 'retryButton'", Button.class);
    target.appWebProgressBar = Utils.findRequiredViewAsType(source, R.id.app_web_pb, "field 'appWebProgressBar'", ProgressBar.class);
    target.messageImageView = Utils.findRequiredViewAsType(source, R.id.messageImageView, "field 'messageImageView'", ImageView.class);
    target.messageButtonLayout = Utils.findRequiredViewAsType(source, R.id.messageButtonLayout, "field 'messageButtonLayout'", RelativeLayout.class);
    target.webBadge = Utils.findRequiredViewAsType(source, R.id.webBadge, "field 'webBadge'", TextView.class);
    target.fragmentStub = Utils.findRequiredViewAsType(source, R.id.fragmentStub, "field 'fragmentStub'", ViewStub.class);
    target.dropMenuStub = Utils.findRequiredViewAsType(source, R.id.dropMenuStub, "field 'dropMenuStub'", ViewStub.class);
    target.appH5ToolBar = Utils.findRequiredViewAsType(source, R.id.app_h5_tool_bar, "field 'appH5ToolBar'", AppH5ToolBar.class);
    target.webParentView = Utils.findRequiredViewAsType(source, R.id.webParentView, "field 'webParentView'", RelativeLayout.class);
    target.webFrameLayout = Utils.findRequiredViewAsType(source, R.id.webFrameLayout, "field 'webFrameLayout'", FrameLayout.class);
    View view;
    // The message string only labels the error thrown when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.consume_toolbar_back, "method 'onViewClicked'");
    consumeToolbarBackView = view;
    // The debouncing listener drops rapid repeat clicks, so onViewClicked is not run twice for one
    // quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_centent, "method 'onViewClicked'");
    tvCententView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AppWebActivity target = this.target;
    // Calling unbind twice throws. Each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingTip = null;
    target.loadingLayout = null;
    target.retryButton = null;
    target.appWebProgressBar = null;
    target.messageImageView = null;
    target.messageButtonLayout = null;
    target.webBadge = null;
    target.fragmentStub = null;
    target.dropMenuStub = null;
    target.appH5ToolBar = null;
    target.webParentView = null;
    target.webFrameLayout = null;

    // Removing the listeners drops the anonymous classes' reference to the activity, so the views
    // no longer keep it reachable.
    consumeToolbarBackView.setOnClickListener(null);
    consumeToolbarBackView = null;
    tvCententView.setOnClickListener(null);
    tvCententView = null;
  }
}
