/*
 * Wires AppCameraActivity to its layout. The constructor looks up the key, value and layout views
 * for the camera and photo rows. On the two tip texts it also attaches a debouncing click listener
 * that forwards to onViewClicked. The two tip views are kept in private fields so that unbind can
 * remove their listeners after clearing every activity field, and unbind may run only once.
 */
package com.gt.magicbox.app.settings;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class AppCameraActivity_ViewBinding implements Unbinder {
  private AppCameraActivity target;

  private View view2131296954;

  private View view2131298372;

  @UiThread
  public AppCameraActivity_ViewBinding(AppCameraActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppCameraActivity_ViewBinding(final AppCameraActivity target, View source) {
    this.target = target;

    View view;
    target.cameraKey = Utils.findRequiredViewAsType(source, R.id.cameraKey, "field 'cameraKey'", TextView.class);
    target.cameraValue = Utils.findRequiredViewAsType(source, R.id.cameraValue, "field 'cameraValue'", TextView.class);
    target.cameraLayout = Utils.findRequiredViewAsType(source, R.id.cameraLayout, "field 'cameraLayout'", RelativeLayout.class);
    // findRequiredView followed by castView is used instead of the one-step lookup because the raw
    // view is needed to hold, and later detach, the click listener.
    view = Utils.findRequiredView(source, R.id.cameraTip, "field 'cameraTip' and method 'onViewClicked'");
    target.cameraTip = Utils.castView(view, R.id.cameraTip, "field 'cameraTip'", TextView.class);
    view2131296954 = view;
    // DebouncingOnClickListener ignores repeat clicks until it re-enables itself on the next
    // main-thread pass, so one quick double tap cannot open settings twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    target.picKey = Utils.findRequiredViewAsType(source, R.id.picKey, "field 'picKey'", TextView.class);
    target.picValue = Utils.findRequiredViewAsType(source, R.id.picValue, "field 'picValue'", TextView.class);
    target.picLayout = Utils.findRequiredViewAsType(source, R.id.picLayout, "field 'picLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.picTip, "field 'picTip' and method 'onViewClicked'");
    target.picTip = Utils.castView(view, R.id.picTip, "field 'picTip'", TextView.class);
    view2131298372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppCameraActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cameraKey = null;
    target.cameraValue = null;
    target.cameraLayout = null;
    target.cameraTip = null;
    target.picKey = null;
    target.picValue = null;
    target.picLayout = null;
    target.picTip = null;

    // Detaching the listeners drops the references that the anonymous listeners hold to the
    // activity.
    view2131296954.setOnClickListener(null);
    view2131296954 = null;
    view2131298372.setOnClickListener(null);
    view2131298372 = null;
  }
}
