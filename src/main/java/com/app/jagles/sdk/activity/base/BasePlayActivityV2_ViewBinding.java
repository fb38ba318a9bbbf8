package com.app.jagles.sdk.activity.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jagles.R;
import com.app.jagles.view.JAGLDisplay;

/** ButterKnife binding of the live view's base: the video view. */
public class BasePlayActivityV2_ViewBinding implements Unbinder {
  private BasePlayActivityV2 target;

  @UiThread
  public BasePlayActivityV2_ViewBinding(BasePlayActivityV2 target, View source) {
    this.target = target;

    target.mJAGlDisplay = Utils.findRequiredViewAsType(source, R.id.display_view, "field 'mJAGlDisplay'", JAGLDisplay.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasePlayActivityV2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJAGlDisplay = null;
  }
}
