/*
 * Connects ConnectWifiActivityV2's fields to the views of its Wi-Fi setup layout: the title, four
 * tip texts, the SSID and password inputs, a tip image and three clickable controls. Clicks on the
 * scan-expand icon, the eye icon and the connect button pass through debouncing listeners to
 * onClickExpand, onEyeClicked and onClickConnectDevice. The three clickable views are kept in
 * fields so that unbind can remove their listeners after nulling the activity's fields. unbind
 * throws if it is called a second time.
 */
package com.app.jagles.sdk.activity.add;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jagles.R;

public class ConnectWifiActivityV2_ViewBinding implements Unbinder {
  private ConnectWifiActivityV2 target;

  /**
   * This holds the wifi_scan_expand_iv view so that unbind can remove its click listener.
   */
  private View view2131493708;

  /**
   * This holds the eye_iv view for the same listener removal.
   */
  private View view2131493244;

  /**
   * This holds the connect_device_btn view for the same listener removal.
   */
  private View view2131492950;

  public ConnectWifiActivityV2_ViewBinding(ConnectWifiActivityV2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConnectWifiActivityV2_ViewBinding(final ConnectWifiActivityV2 target, View source) {
    this.target = target;

    View view;
    target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
    target.mTipsTv1 = Utils.findRequiredViewAsType(source, R.id.tips_tv1, "field 'mTipsTv1'", TextView.class);
    target.mTipsTv2 = Utils.findRequiredViewAsType(source, R.id.tips_tv2, "field 'mTipsTv2'", TextView.class);
    target.mTipsTv3 = Utils.findRequiredViewAsType(source, R.id.tips_tv3, "field 'mTipsTv3'", TextView.class);
    target.mSSIDEdt = Utils.findRequiredViewAsType(source, R.id.ssid_edt, "field 'mSSIDEdt'", EditText.class);
    // One lookup serves both the field and the click handler. The message names both, so a missing
    // view reports which binding failed.
    view = Utils.findRequiredView(source, R.id.wifi_scan_expand_iv, "field 'mWifiScanExpandIv' and method 'onClickExpand'");
    target.mWifiScanExpandIv = Utils.castView(view, R.id.wifi_scan_expand_iv, "field 'mWifiScanExpandIv'", ImageView.class);
    // The view is stored before its listener is set, so unbind can always reach it.
    view2131493708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickExpand();
      }
    });
    target.mPasswordEdt = Utils.findRequiredViewAsType(source, R.id.password_edt, "field 'mPasswordEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.eye_iv, "field 'mEyeIv' and method 'onEyeClicked'");
    target.mEyeIv = Utils.castView(view, R.id.eye_iv, "field 'mEyeIv'", ImageView.class);
    view2131493244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEyeClicked();
      }
    });
    target.mTipsIv = Utils.findRequiredViewAsType(source, R.id.tips_iv, "field 'mTipsIv'", ImageView.class);
    target.mTipsTv4 = Utils.findRequiredViewAsType(source, R.id.tips_tv4, "field 'mTipsTv4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.connect_device_btn, "field 'mConnectDeviceBtn' and method 'onClickConnectDevice'");
    target.mConnectDeviceBtn = Utils.castView(view, R.id.connect_device_btn, "field 'mConnectDeviceBtn'", Button.class);
    view2131492950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConnectDevice();
      }
    });
  }

  @Override
  public void unbind() {
    ConnectWifiActivityV2 target = this.target;
    // A repeat call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleTv = null;
    target.mTipsTv1 = null;
    target.mTipsTv2 = null;
    target.mTipsTv3 = null;
    target.mSSIDEdt = null;
    target.mWifiScanExpandIv = null;
    target.mPasswordEdt = null;
    target.mEyeIv = null;
    target.mTipsIv = null;
    target.mTipsTv4 = null;
    target.mConnectDeviceBtn = null;

    // The listeners capture the activity, so removing them stops the views from calling into it
    // after unbinding.
    view2131493708.setOnClickListener(null);
    view2131493708 = null;
    view2131493244.setOnClickListener(null);
    view2131493244 = null;
    view2131492950.setOnClickListener(null);
    view2131492950 = null;
  }
}
