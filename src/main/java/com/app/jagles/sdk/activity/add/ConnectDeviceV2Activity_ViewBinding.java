/*
 * Binds the six views of the V2 connect-device layout to ConnectDeviceV2Activity's fields: the
 * title, two prompts, the progress number and its percent sign, and the radar image. Every lookup
 * is required, so a missing or wrongly typed view throws during construction. No listeners are
 * attached, so unbind only nulls the fields after its once-only guard.
 */
package com.app.jagles.sdk.activity.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jagles.R;
import com.app.jagles.sdk.widget.NumberTransferTextView;

public class ConnectDeviceV2Activity_ViewBinding implements Unbinder {
  private ConnectDeviceV2Activity target;

  public ConnectDeviceV2Activity_ViewBinding(ConnectDeviceV2Activity target) {
    // The window's decor view serves as the search root, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  public ConnectDeviceV2Activity_ViewBinding(ConnectDeviceV2Activity target, View source) {
    this.target = target;

    target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
    target.mPrompt1Tv = Utils.findRequiredViewAsType(source, R.id.prompt1_tv, "field 'mPrompt1Tv'", TextView.class);
    target.mPrompt2Tv = Utils.findRequiredViewAsType(source, R.id.prompt2_tv, "field 'mPrompt2Tv'", TextView.class);
    target.mProgressTv = Utils.findRequiredViewAsType(source, R.id.progress_tv, "field 'mProgressTv'", NumberTransferTextView.class);
    target.mProgressCharTv = Utils.findRequiredViewAsType(source, R.id.progress_char_tv, "field 'mProgressCharTv'", TextView.class);
    target.mRadarScanIv = Utils.findRequiredViewAsType(source, R.id.radar_scan_iv, "field 'mRadarScanIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    ConnectDeviceV2Activity target = this.target;
    // The target is cleared on the first call, so unbinding twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleTv = null;
    target.mPrompt1Tv = null;
    target.mPrompt2Tv = null;
    target.mProgressTv = null;
    target.mProgressCharTv = null;
    target.mRadarScanIv = null;
  }
}
