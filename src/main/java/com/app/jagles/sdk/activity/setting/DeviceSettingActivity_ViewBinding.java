/*
 * Binds DeviceSettingActivity's refresh layout, list, alert row and title-bar views to its fields.
 * The reset, save and back clicks go to its methods through debouncing listeners. The clicked
 * views are kept here so unbind can detach their listeners after clearing the activity's fields,
 * and unbind works once per instance.
 */
package com.app.jagles.sdk.activity.setting;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jagles.R;
import com.app.jagles.sdk.widget.JARecyclerView;

public class DeviceSettingActivity_ViewBinding implements Unbinder {
  private DeviceSettingActivity target;

  private View view7f0908a6;

  private View view7f090154;

  private View view7f090efe;

  public DeviceSettingActivity_ViewBinding(DeviceSettingActivity target) {
    // Searches from the window's decor view, so the activity's content must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceSettingActivity_ViewBinding(final DeviceSettingActivity target, View source) {
    this.target = target;

    View view;
    // The view at recycler_view must be a JARecyclerView, or the type check throws.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mJARecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mJARecyclerView'", JARecyclerView.class);
    target.mAlertLl = Utils.findRequiredViewAsType(source, R.id.alert_ll, "field 'mAlertLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.reset_device_tv, "field 'mRestTv' and method 'onClickReset'");
    target.mRestTv = Utils.castView(view, R.id.reset_device_tv, "field 'mRestTv'", TextView.class);
    view7f0908a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReset(p0);
      }
    });
    // The title bar's right slot serves as the save button here, filling both mSaveFl and the
    // onClickSave listener.
    view = Utils.findRequiredView(source, R.id.common_title_right_fl, "field 'mSaveFl' and method 'onClickSave'");
    target.mSaveFl = Utils.castView(view, R.id.common_title_right_fl, "field 'mSaveFl'", FrameLayout.class);
    view7f090154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave(p0);
      }
    });
    target.mSaveTv = Utils.findRequiredViewAsType(source, R.id.common_title_right_tv, "field 'mSaveTv'", TextView.class);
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
    DeviceSettingActivity target = this.target;
    // Blocks a repeated unbind, which would otherwise call setOnClickListener on view fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mJARecyclerView = null;
    target.mAlertLl = null;
    target.mRestTv = null;
    target.mSaveFl = null;
    target.mSaveTv = null;

    // Detaching the listeners releases each view's reference to the activity captured by the
    // anonymous listener.
    view7f0908a6.setOnClickListener(null);
    view7f0908a6 = null;
    view7f090154.setOnClickListener(null);
    view7f090154 = null;
    view7f090efe.setOnClickListener(null);
    view7f090efe = null;
  }
}
