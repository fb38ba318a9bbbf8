/*
 * Binds the join-Wi-Fi dialog's SSID label, password field, cancel button and join button to the
 * dialog's fields. Both buttons send their clicks to the same onViewClicked method, so that method
 * must tell them apart by the view it receives. Each button is also kept in its own private field
 * so that unbind can detach both listeners. After one unbind, all of these references are null,
 * and a second call throws.
 */
package com.gt.magicbox.setting.wificonnention;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class JoinWifiDialog_ViewBinding implements Unbinder {
  private JoinWifiDialog target;

  private View joinWifiCancelView;

  private View joinWifiJoinView;

  public JoinWifiDialog_ViewBinding(JoinWifiDialog target) {
    // The dialog's window decor view is the lookup root, so the dialog's content must be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public JoinWifiDialog_ViewBinding(final JoinWifiDialog target, View source) {
    this.target = target;

    View view;
    target.joinWifiSsid = Utils.findRequiredViewAsType(source, R.id.join_wifi_ssid, "field 'joinWifiSsid'", TextView.class);
    target.joinWifiPsd = Utils.findRequiredViewAsType(source, R.id.join_wifi_psd, "field 'joinWifiPsd'", EditText.class);
    // The view is fetched as a plain View first so that the same instance can be cast into the
    // field and also given the click listener.
    view = Utils.findRequiredView(source, R.id.join_wifi_cancel, "field 'joinWifiCancel' and method 'onViewClicked'");
    target.joinWifiCancel = Utils.castView(view, R.id.join_wifi_cancel, "field 'joinWifiCancel'", Button.class);
    joinWifiCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The local variable is reused for the join button only after the cancel button's view has
    // been stored in its own field.
    view = Utils.findRequiredView(source, R.id.join_wifi_join, "field 'joinWifiJoin' and method 'onViewClicked'");
    target.joinWifiJoin = Utils.castView(view, R.id.join_wifi_join, "field 'joinWifiJoin'", Button.class);
    joinWifiJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    JoinWifiDialog target = this.target;
    // This check runs before any field is cleared, so a repeated unbind throws without touching
    // the dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.joinWifiSsid = null;
    target.joinWifiPsd = null;
    target.joinWifiCancel = null;
    target.joinWifiJoin = null;

    // Both buttons lose their listeners here, so neither anonymous class still holds the dialog
    // after unbind.
    joinWifiCancelView.setOnClickListener(null);
    joinWifiCancelView = null;
    joinWifiJoinView.setOnClickListener(null);
    joinWifiJoinView = null;
  }
}
