/*
 * Finds the device-info screen's views under a root view and stores them in the activity's fields.
 * It also sends clicks on three views (the network text, the device-name layout and the
 * input-method-setting view) to the activity's single onViewClicked handler, which must tell them
 * apart by view id. The constructor does all the binding. unbind undoes it once, clearing the
 * fields and detaching the listeners.
 */
package com.gt.magicbox.setting;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class DeviceInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; null afterwards marks this binding as already cleared.
   */
  private DeviceInfoActivity target;

  /**
   * These three views are kept only so unbind can detach their click listeners;
   * input_method_setting has no activity field, so this is the only reference to it.
   */
  private View tvDeviceNetworkView;
  private View deviceNameLayoutView;
  private View inputMethodSettingView;

  public DeviceInfoActivity_ViewBinding(DeviceInfoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceInfoActivity_ViewBinding(final DeviceInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvDeviceNum = Utils.findRequiredViewAsType(source, R.id.tv_device_num, "field 'tvDeviceNum'", TextView.class);
    target.tvDeviceType = Utils.findRequiredViewAsType(source, R.id.tv_device_type, "field 'tvDeviceType'", TextView.class);
    target.tvDeviceVersion = Utils.findRequiredViewAsType(source, R.id.tv_device_version, "field 'tvDeviceVersion'", TextView.class);
    target.tvDevicePrinter = Utils.findRequiredViewAsType(source, R.id.tv_device_printer, "field 'tvDevicePrinter'", TextView.class);
    // findRequiredView throws if the id is missing from the tree; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_device_network, "field 'tvDeviceNetwork' and method 'onViewClicked'");
    target.tvDeviceNetwork = Utils.castView(view, R.id.tv_device_network, "field 'tvDeviceNetwork'", TextView.class);
    tvDeviceNetworkView = view;
    // The debouncing listener ignores a click that arrives before the previous click's reset has
    // run, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDeviceCamera = Utils.findRequiredViewAsType(source, R.id.tv_device_camera, "field 'tvDeviceCamera'", TextView.class);
    target.cameraLayout = Utils.findRequiredViewAsType(source, R.id.camera_layout, "field 'cameraLayout'", FrameLayout.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    target.deviceInfoList = Utils.findRequiredViewAsType(source, R.id.device_info_list, "field 'deviceInfoList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.deviceNameLayout, "field 'deviceNameLayout' and method 'onViewClicked'");
    target.deviceNameLayout = Utils.castView(view, R.id.deviceNameLayout, "field 'deviceNameLayout'", FrameLayout.class);
    deviceNameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.currentUser = Utils.findRequiredViewAsType(source, R.id.currentUser, "field 'currentUser'", TextView.class);
    // This view is only wired to the click handler; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.input_method_setting, "method 'onViewClicked'");
    inputMethodSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceInfoActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeviceNum = null;
    target.tvDeviceType = null;
    target.tvDeviceVersion = null;
    target.tvDevicePrinter = null;
    target.tvDeviceNetwork = null;
    target.tvDeviceCamera = null;
    target.cameraLayout = null;
    target.tvDeviceName = null;
    target.deviceInfoList = null;
    target.deviceNameLayout = null;
    target.currentUser = null;

    // Removing the listeners matters because each one captures target; a view that outlives the
    // activity would otherwise keep it reachable.
    tvDeviceNetworkView.setOnClickListener(null);
    tvDeviceNetworkView = null;
    deviceNameLayoutView.setOnClickListener(null);
    deviceNameLayoutView = null;
    inputMethodSettingView.setOnClickListener(null);
    inputMethodSettingView = null;
  }
}
