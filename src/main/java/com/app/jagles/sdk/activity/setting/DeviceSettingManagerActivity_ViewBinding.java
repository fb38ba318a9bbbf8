/*
 * Binds DeviceSettingManagerActivity's list and pull-to-refresh layout to its fields and sends
 * back-button clicks to onClickBack. unbind clears both fields, removes the one listener it
 * attached, and throws if called twice.
 */
package com.app.jagles.sdk.activity.setting;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jagles.R;
import com.app.jagles.sdk.widget.JARecyclerView;

public class DeviceSettingManagerActivity_ViewBinding implements Unbinder {
  private DeviceSettingManagerActivity target;

  private View view7f090efe;

  public DeviceSettingManagerActivity_ViewBinding(DeviceSettingManagerActivity target) {
    // The content view must be set first, since the lookups start at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceSettingManagerActivity_ViewBinding(final DeviceSettingManagerActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", JARecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    // The back view is kept only in view7f090efe for later listener removal; the activity has no
    // field for it.
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onClickBack'");
    view7f090efe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceSettingManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    // Without this the back view would still reference the activity through the listener.
    view7f090efe.setOnClickListener(null);
    view7f090efe = null;
  }
}
