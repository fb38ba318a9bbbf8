/*
 * Connects HardwareSettingsActivity's six view fields to views in a root layout. Debounced click
 * listeners on the printer, scale and local-print rows forward each click to onViewClicked. The
 * binding keeps its own references to those three rows so unbind can detach their listeners.
 * unbind also nulls the activity's fields, and a second call throws.
 */
package com.gt.magicbox.app.settings;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;
import com.suke.widget.SwitchButton;

public class HardwareSettingsActivity_ViewBinding implements Unbinder {
  private HardwareSettingsActivity target;

  /**
   * Held only so unbind can remove the listener attached to this row.
   */
  private View printerSettingsLayoutView;

  private View electronicScaleLayoutView;

  private View localPrintSwitchLayoutView;

  public HardwareSettingsActivity_ViewBinding(HardwareSettingsActivity target) {
    // Defaults the root to the decor view, which requires the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listeners below capture it.
   */
  public HardwareSettingsActivity_ViewBinding(final HardwareSettingsActivity target, View source) {
    this.target = target;

    View view;
    // Looked up untyped first because the same view becomes both the field and the click host;
    // castView then checks it is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.printerSettingsLayout, "field 'printerSettingsLayout' and method 'onViewClicked'");
    target.printerSettingsLayout = Utils.castView(view, R.id.printerSettingsLayout, "field 'printerSettingsLayout'", RelativeLayout.class);
    printerSettingsLayoutView = view;
    // The debouncing listener drops rapid repeat clicks before calling doClick, so a double tap
    // does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.electronicScaleLayout, "field 'electronicScaleLayout' and method 'onViewClicked'");
    target.electronicScaleLayout = Utils.castView(view, R.id.electronicScaleLayout, "field 'electronicScaleLayout'", RelativeLayout.class);
    electronicScaleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views take no clicks, so they are looked up and typed in a single step.
    target.deviceCodeLayout = Utils.findRequiredViewAsType(source, R.id.deviceCodeLayout, "field 'deviceCodeLayout'", RelativeLayout.class);
    target.deviceCodeValue = Utils.findRequiredViewAsType(source, R.id.deviceCodeValue, "field 'deviceCodeValue'", TextView.class);
    target.switchButton1 = Utils.findRequiredViewAsType(source, R.id.switchButton1, "field 'switchButton1'", SwitchButton.class);
    // The local-print row is both a field, whose visibility onCreate sets, and a click target that
    // opens the device list.
    view = Utils.findRequiredView(source, R.id.localPrintSwitchLayout, "field 'localPrintSwitchLayout' and method 'onViewClicked'");
    target.localPrintSwitchLayout = Utils.castView(view, R.id.localPrintSwitchLayout, "field 'localPrintSwitchLayout'", RelativeLayout.class);
    localPrintSwitchLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HardwareSettingsActivity target = this.target;
    // One-shot: once cleared, a further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.printerSettingsLayout = null;
    target.electronicScaleLayout = null;
    target.deviceCodeLayout = null;
    target.deviceCodeValue = null;
    target.switchButton1 = null;
    target.localPrintSwitchLayout = null;

    // Detaching the listeners removes the captured reference from each view to the activity before
    // the saved row references are dropped.
    printerSettingsLayoutView.setOnClickListener(null);
    printerSettingsLayoutView = null;
    electronicScaleLayoutView.setOnClickListener(null);
    electronicScaleLayoutView = null;
    localPrintSwitchLayoutView.setOnClickListener(null);
    localPrintSwitchLayoutView = null;
  }
}
