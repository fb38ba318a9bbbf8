/*
 * Binds the Wi-Fi connection activity's scan button, results list, Wi-Fi switch and switch label
 * to its fields, and sends scan-button clicks to onViewClicked. A lookup throws if its view is
 * missing under the source view or has a different type. The scan button is also kept here so that
 * unbind can remove its listener. unbind clears everything once and throws on a second call.
 */
package com.gt.magicbox.setting.wificonnention;

import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class WifiConnectionActivity_ViewBinding implements Unbinder {
  private WifiConnectionActivity target;

  private View btnScanWifiView;

  public WifiConnectionActivity_ViewBinding(WifiConnectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WifiConnectionActivity_ViewBinding(final WifiConnectionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_scan_wifi, "field 'btnScanWifi' and method 'onViewClicked'");
    target.btnScanWifi = Utils.castView(view, R.id.btn_scan_wifi, "field 'btnScanWifi'", Button.class);
    btnScanWifiView = view;
    // The debouncing listener lets one click through per main-thread pass, so repeated taps do not
    // start scans one after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvWifiResult = Utils.findRequiredViewAsType(source, R.id.rv_wifi_result, "field 'rvWifiResult'", RecyclerView.class);
    target.swWifi = Utils.findRequiredViewAsType(source, R.id.sw_wifi, "field 'swWifi'", Switch.class);
    target.tvWifi = Utils.findRequiredViewAsType(source, R.id.tv_wifi_switch, "field 'tvWifi'", TextView.class);
  }

  @Override
  public void unbind() {
    WifiConnectionActivity target = this.target;
    // A null target means unbind already ran, and the call then fails before changing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnScanWifi = null;
    target.rvWifiResult = null;
    target.swWifi = null;
    target.tvWifi = null;

    // Clearing the listener breaks the button's link back to the activity through the anonymous
    // class.
    btnScanWifiView.setOnClickListener(null);
    btnScanWifiView = null;
  }
}
