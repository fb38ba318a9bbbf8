/*
 * Wires OtherSettingActivity's two setting rows to its onViewClicked method and sets no fields on
 * the activity. It keeps each row view so that unbind can detach the listeners. Unbinding twice
 * throws IllegalStateException.
 */
package com.gt.magicbox.app.settings;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class OtherSettingActivity_ViewBinding implements Unbinder {
  private OtherSettingActivity target;

  /**
   * Kept only so unbind can remove the click listener later.
   */
  private View fontSizeLayoutView;
  private View bottomNavigationSettingsView;

  @UiThread
  public OtherSettingActivity_ViewBinding(OtherSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherSettingActivity_ViewBinding(final OtherSettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fontSizeLayout, "method 'onViewClicked'");
    fontSizeLayoutView = view;
    // Drops rapid repeat taps, then passes the tapped view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_navigation_settings, "method 'onViewClicked'");
    bottomNavigationSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws here, before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops taps from reaching the activity after unbind.
    fontSizeLayoutView.setOnClickListener(null);
    fontSizeLayoutView = null;
    bottomNavigationSettingsView.setOnClickListener(null);
    bottomNavigationSettingsView = null;
  }
}
