package com.gt.magicbox.app;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

/**
 * Binds H5SwitchScanActivity's scan fragment container.
 */
public class H5SwitchScanActivity_ViewBinding implements Unbinder {
  private H5SwitchScanActivity target;

  @UiThread
  public H5SwitchScanActivity_ViewBinding(H5SwitchScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H5SwitchScanActivity_ViewBinding(H5SwitchScanActivity target, View source) {
    this.target = target;
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5SwitchScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
  }
}
