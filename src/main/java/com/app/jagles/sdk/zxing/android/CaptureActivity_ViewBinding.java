package com.app.jagles.sdk.zxing.android;

import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jagles.R;

/** ButterKnife binding of the scanner: camera surface, scan frame and the button row. */
public class CaptureActivity_ViewBinding implements Unbinder {
  private CaptureActivity target;

  @UiThread
  public CaptureActivity_ViewBinding(CaptureActivity target, View source) {
    this.target = target;

    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.capture_preview_view, "field 'mSurfaceView'", SurfaceView.class);
    target.mFinderView = Utils.findRequiredViewAsType(source, R.id.capture_viewfinder_view, "field 'mFinderView'", ViewfinderView.class);
    target.mFunctionBtnLl = Utils.findRequiredViewAsType(source, R.id.function_btn_ll, "field 'mFunctionBtnLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaptureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSurfaceView = null;
    target.mFinderView = null;
    target.mFunctionBtnLl = null;
  }
}
