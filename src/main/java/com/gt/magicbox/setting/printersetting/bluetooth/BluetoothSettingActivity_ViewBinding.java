/*
 * Binds the Bluetooth settings activity's views to its fields through Butterknife and routes
 * clicks on the scan button to the activity's onViewClicked method. The constructor looks up each
 * view by id under a source view, which is the window's decor view by default, and fails if a view
 * is missing or has the wrong type. The scan button is also kept in a private field so that unbind
 * can detach its listener later. Call unbind at most once: it clears the target's fields and the
 * listener, and a second call throws.
 */
package com.gt.magicbox.setting.printersetting.bluetooth;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class BluetoothSettingActivity_ViewBinding implements Unbinder {
  private BluetoothSettingActivity target;

  private View btnScanBluetoothView;

  public BluetoothSettingActivity_ViewBinding(BluetoothSettingActivity target) {
    // The whole window's decor view is the search root, so the activity's content view must
    // already be set or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public BluetoothSettingActivity_ViewBinding(final BluetoothSettingActivity target, View source) {
    this.target = target;

    View view;
    target.rvBluetoothBonded = Utils.findRequiredViewAsType(source, R.id.rv_bluetooth_bonded, "field 'rvBluetoothBonded'", RecyclerView.class);
    target.rvBluetootoScanResult = Utils.findRequiredViewAsType(source, R.id.rv_bluetooto_scan_result, "field 'rvBluetootoScanResult'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_scan_bluetooth, "field 'btnScanBluetooth' and method 'onViewClicked'");
    target.btnScanBluetooth = Utils.castView(view, R.id.btn_scan_bluetooth, "field 'btnScanBluetooth'", Button.class);
    btnScanBluetoothView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.swBluetooth = Utils.findRequiredViewAsType(source, R.id.sw_bluetooth, "field 'swBluetooth'", Switch.class);
    target.tvBluetoothSwitch = Utils.findRequiredViewAsType(source, R.id.tv_bluetooth_switch, "field 'tvBluetoothSwitch'", TextView.class);
    target.scanProgressBar = Utils.findRequiredViewAsType(source, R.id.bluetooth_scan_pb, "field 'scanProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    BluetoothSettingActivity target = this.target;
    // A null target marks a binding that is already cleared, so a repeated unbind fails at once
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBluetoothBonded = null;
    target.rvBluetootoScanResult = null;
    target.btnScanBluetooth = null;
    target.swBluetooth = null;
    target.tvBluetoothSwitch = null;
    target.scanProgressBar = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the button
    // no longer keeps the activity reachable.
    btnScanBluetoothView.setOnClickListener(null);
    btnScanBluetoothView = null;
  }
}
