package com.gt.magicbox.app;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

/**
 * Binds MallScanActivity's scan fragment container.
 */
public class MallScanActivity_ViewBinding implements Unbinder {
  private MallScanActivity target;

  @UiThread
  public MallScanActivity_ViewBinding(MallScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallScanActivity_ViewBinding(MallScanActivity target, View source) {
    this.target = target;
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
  }
}
