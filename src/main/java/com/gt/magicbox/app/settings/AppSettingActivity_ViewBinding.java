/*
 * Connects AppSettingActivity's layout to its fields and to its click handler. The constructor
 * finds each required view by id, casts it into the matching field where one exists, and registers
 * a debouncing listener that passes the tapped view to onViewClicked. The feedback,
 * permission-settings and exit views have no field, so they only get a listener. unbind reverses
 * this once: it clears the target's fields, removes every listener and drops its own view
 * references. A second call to unbind throws.
 */
package com.gt.magicbox.app.settings;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

/**
 * Keeps its own reference to each clickable view, so unbind can remove the listener after the
 * target's field has been nulled.
 */
public class AppSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private AppSettingActivity target;

  private View messageLayoutView;
  private View deviceLayoutView;
  private View accountLayoutView;
  private View paxPrintSettingLayoutView;
  private View accountPermissionSettingsRlView;
  private View cameraLayoutView;
  private View otherSettingLayoutView;
  private View aboutLayoutView;
  private View customerServiceLayoutView;
  private View clearLayoutView;
  private View feedbackLayoutView;
  private View permissionSettingsRlView;
  private View exitButtonView;

  public AppSettingActivity_ViewBinding(AppSettingActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be inflated when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AppSettingActivity_ViewBinding(final AppSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, quoting this description, if the id is not found under source.
    // Every listed id must therefore exist in the layout, including rows that initView later sets
    // to GONE.
    view = Utils.findRequiredView(source, R.id.messageLayout, "field 'messageLayout' and method 'onViewClicked'");
    // castView checks that the view is a RelativeLayout and names the field in the error if it is
    // not.
    target.messageLayout = Utils.castView(view, R.id.messageLayout, "field 'messageLayout'", RelativeLayout.class);
    messageLayoutView = view;
    // DebouncingOnClickListener drops a second click that arrives before clicks are re-enabled on
    // the main thread. This stops a quick double tap from opening a screen or dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deviceLayout, "field 'deviceLayout' and method 'onViewClicked'");
    target.deviceLayout = Utils.castView(view, R.id.deviceLayout, "field 'deviceLayout'", RelativeLayout.class);
    deviceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.accountLayout, "field 'accountLayout' and method 'onViewClicked'");
    target.accountLayout = Utils.castView(view, R.id.accountLayout, "field 'accountLayout'", RelativeLayout.class);
    accountLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.paxPrintSettingLayout, "field 'paxPrintSettingLayout' and method 'onViewClicked'");
    target.paxPrintSettingLayout = Utils.castView(view, R.id.paxPrintSettingLayout, "field 'paxPrintSettingLayout'", RelativeLayout.class);
    paxPrintSettingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_permission_settings_rl, "field 'accountPermissionSettingsRl' and method 'onViewClicked'");
    target.accountPermissionSettingsRl = Utils.castView(view, R.id.account_permission_settings_rl, "field 'accountPermissionSettingsRl'", RelativeLayout.class);
    accountPermissionSettingsRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cameraLayout, "field 'cameraLayout' and method 'onViewClicked'");
    target.cameraLayout = Utils.castView(view, R.id.cameraLayout, "field 'cameraLayout'", RelativeLayout.class);
    cameraLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.otherSettingLayout, "field 'otherSettingLayout' and method 'onViewClicked'");
    target.otherSettingLayout = Utils.castView(view, R.id.otherSettingLayout, "field 'otherSettingLayout'", RelativeLayout.class);
    otherSettingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // aboutKey has no click handler, so it is found and typed in one step and no view reference is
    // kept.
    target.aboutKey = Utils.findRequiredViewAsType(source, R.id.aboutKey, "field 'aboutKey'", TextView.class);
    view = Utils.findRequiredView(source, R.id.aboutLayout, "field 'aboutLayout' and method 'onViewClicked'");
    target.aboutLayout = Utils.castView(view, R.id.aboutLayout, "field 'aboutLayout'", RelativeLayout.class);
    aboutLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.customerServiceValue = Utils.findRequiredViewAsType(source, R.id.customerServiceValue, "field 'customerServiceValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.customerServiceLayout, "field 'customerServiceLayout' and method 'onViewClicked'");
    target.customerServiceLayout = Utils.castView(view, R.id.customerServiceLayout, "field 'customerServiceLayout'", RelativeLayout.class);
    customerServiceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clearLayout, "field 'clearLayout' and method 'onViewClicked'");
    target.clearLayout = Utils.castView(view, R.id.clearLayout, "field 'clearLayout'", RelativeLayout.class);
    clearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description names only the method because AppSettingActivity has no field for this row.
    view = Utils.findRequiredView(source, R.id.feedbackLayout, "method 'onViewClicked'");
    feedbackLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.permission_settings_rl, "method 'onViewClicked'");
    permissionSettingsRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exitButton, "method 'onViewClicked'");
    exitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AppSettingActivity target = this.target;
    // Guards against a second unbind, since the fields and listeners are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding stops referring to the activity.
    this.target = null;

    // Only the activity's fields are nulled; the views themselves stay in the layout.
    target.messageLayout = null;
    target.deviceLayout = null;
    target.accountLayout = null;
    target.paxPrintSettingLayout = null;
    target.accountPermissionSettingsRl = null;
    target.cameraLayout = null;
    target.otherSettingLayout = null;
    target.aboutKey = null;
    target.aboutLayout = null;
    target.customerServiceValue = null;
    target.customerServiceLayout = null;
    target.clearLayout = null;

    // Removing each listener lets the views drop the anonymous listeners, which refer to target.
    messageLayoutView.setOnClickListener(null);
    messageLayoutView = null;
    deviceLayoutView.setOnClickListener(null);
    deviceLayoutView = null;
    accountLayoutView.setOnClickListener(null);
    accountLayoutView = null;
    paxPrintSettingLayoutView.setOnClickListener(null);
    paxPrintSettingLayoutView = null;
    accountPermissionSettingsRlView.setOnClickListener(null);
    accountPermissionSettingsRlView = null;
    cameraLayoutView.setOnClickListener(null);
    cameraLayoutView = null;
    otherSettingLayoutView.setOnClickListener(null);
    otherSettingLayoutView = null;
    aboutLayoutView.setOnClickListener(null);
    aboutLayoutView = null;
    customerServiceLayoutView.setOnClickListener(null);
    customerServiceLayoutView = null;
    clearLayoutView.setOnClickListener(null);
    clearLayoutView = null;
    feedbackLayoutView.setOnClickListener(null);
    feedbackLayoutView = null;
    permissionSettingsRlView.setOnClickListener(null);
    permissionSettingsRlView = null;
    exitButtonView.setOnClickListener(null);
    exitButtonView = null;
  }
}
