/*
 * Binds H5ScanActivity's four view fields from a root view by id and clears them on unbind.
 * findRequiredViewAsType throws if an id is absent or the view has the wrong type, so the layout
 * must contain all four views. The one-argument constructor uses the window's decor view as root,
 * so setContentView has to run before binding.
 */
package com.gt.magicbox.app;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;
import com.gt.magicbox.camera.CameraScanView;
import com.gt.magicbox.widget.SupportPayChoseView;

public class H5ScanActivity_ViewBinding implements Unbinder {
  private H5ScanActivity target;

  @UiThread
  public H5ScanActivity_ViewBinding(H5ScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H5ScanActivity_ViewBinding(H5ScanActivity target, View source) {
    this.target = target;

    target.cameraScanView = Utils.findRequiredViewAsType(source, R.id.cameraScanView, "field 'cameraScanView'", CameraScanView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.supportTextLayout = Utils.findRequiredViewAsType(source, R.id.supportTextLayout, "field 'supportTextLayout'", LinearLayout.class);
    target.supportPayView = Utils.findRequiredViewAsType(source, R.id.supportPayView, "field 'supportPayView'", SupportPayChoseView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5ScanActivity target = this.target;
    // A second unbind fails loudly rather than nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cameraScanView = null;
    target.tip = null;
    target.supportTextLayout = null;
    target.supportPayView = null;
  }
}
