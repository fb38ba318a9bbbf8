/*
 * Wires ScanGunActivity's layout into its fields and click handling. The constructor looks up each
 * required view by id under a root view, casts it and stores it on the activity. For six of those
 * views it also installs a click listener that forwards to the activity's single onViewClicked
 * method, and keeps the view here so unbind can later detach that listener. unbind reverses all of
 * this, clearing the activity's view fields and this object's references, and can run only once.
 */
package com.gt.magicbox.app.scan_gun;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class ScanGunActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. The constructor sets it and unbind sets it to null, which is how a
   * second unbind call is detected.
   */
  private ScanGunActivity target;

  /**
   * Each of the six view fields holds one clickable view (this one holds addHome), so unbind can
   * clear its listener without looking the view up again.
   */
  private View view7f0900c8;

  private View view7f090dfb;

  private View view7f0905d2;

  private View view7f090d16;

  private View view7f0902b6;

  private View view7f0901b8;

  /**
   * Uses the window's decor view as the search root, so a view anywhere in the activity's window
   * can be found by id.
   */
  public ScanGunActivity_ViewBinding(ScanGunActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup below throws an exception naming the field if the id is absent under source or the
   * view has another type, so the layout must contain all of these views. Fields are assigned in
   * the order listed, so when a lookup fails, the earlier fields are already set.
   */
  public ScanGunActivity_ViewBinding(final ScanGunActivity target, View source) {
    this.target = target;

    View view;
    target.preview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'preview'", SurfaceView.class);
    target.cameraView = Utils.findRequiredViewAsType(source, R.id.cameraView, "field 'cameraView'", FrameLayout.class);
    target.captureScanLine = Utils.findRequiredViewAsType(source, R.id.capture_scan_line, "field 'captureScanLine'", ImageView.class);
    target.scanImageView = Utils.findRequiredViewAsType(source, R.id.scanImageView, "field 'scanImageView'", ImageView.class);
    target.centerLayout = Utils.findRequiredViewAsType(source, R.id.centerLayout, "field 'centerLayout'", FrameLayout.class);
    target.scanLayout = Utils.findRequiredViewAsType(source, R.id.scanLayout, "field 'scanLayout'", RelativeLayout.class);
    target.addHomeTextView = Utils.findRequiredViewAsType(source, R.id.addHomeTextView, "field 'addHomeTextView'", TextView.class);
    // Clickable views are fetched untyped first so that one reference can be cast for the field,
    // kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.addHome, "field 'addHome' and method 'onViewClicked'");
    target.addHome = Utils.castView(view, R.id.addHome, "field 'addHome'", RelativeLayout.class);
    view7f0900c8 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
    // dispatched. All six listeners call the same onViewClicked, so the activity must tell them
    // apart by the clicked view v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.switchButton, "field 'switchButton' and method 'onViewClicked'");
    target.switchButton = Utils.castView(view, R.id.switchButton, "field 'switchButton'", Button.class);
    view7f090dfb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flashImageView = Utils.findRequiredViewAsType(source, R.id.flashImageView, "field 'flashImageView'", ImageView.class);
    target.flashTextView = Utils.findRequiredViewAsType(source, R.id.flashTextView, "field 'flashTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.flashLayout, "field 'flashLayout' and method 'onViewClicked'");
    target.flashLayout = Utils.castView(view, R.id.flashLayout, "field 'flashLayout'", RelativeLayout.class);
    view7f0905d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rightImageView = Utils.findRequiredViewAsType(source, R.id.rightImageView, "field 'rightImageView'", ImageView.class);
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.deviceName, "field 'deviceName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.selectDevices, "field 'selectDevices' and method 'onViewClicked'");
    target.selectDevices = Utils.castView(view, R.id.selectDevices, "field 'selectDevices'", RelativeLayout.class);
    view7f090d16 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cameraLayout = Utils.findRequiredViewAsType(source, R.id.cameraLayout, "field 'cameraLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", Button.class);
    view7f0902b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.inputEditText = Utils.findRequiredViewAsType(source, R.id.inputEditText, "field 'inputEditText'", EditText.class);
    target.switchScanCode = Utils.findRequiredViewAsType(source, R.id.switchScanCode, "field 'switchScanCode'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.buttonLayout, "field 'buttonLayout' and method 'onViewClicked'");
    target.buttonLayout = Utils.castView(view, R.id.buttonLayout, "field 'buttonLayout'", LinearLayout.class);
    view7f0901b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copying target and then nulling the field first makes a second call hit the exception
    // instead of clearing the fields twice.
    ScanGunActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's references to its views; any use of these fields after unbind sees
    // null.
    target.preview = null;
    target.cameraView = null;
    target.captureScanLine = null;
    target.scanImageView = null;
    target.centerLayout = null;
    target.scanLayout = null;
    target.addHomeTextView = null;
    target.addHome = null;
    target.tip = null;
    target.switchButton = null;
    target.flashImageView = null;
    target.flashTextView = null;
    target.flashLayout = null;
    target.rightImageView = null;
    target.deviceName = null;
    target.selectDevices = null;
    target.cameraLayout = null;
    target.confirm = null;
    target.inputEditText = null;
    target.switchScanCode = null;
    target.buttonLayout = null;
    target.main = null;

    // Each anonymous listener captures the activity, so removing it from its view before clearing
    // the stored reference stops the view from holding the activity.
    view7f0900c8.setOnClickListener(null);
    view7f0900c8 = null;
    view7f090dfb.setOnClickListener(null);
    view7f090dfb = null;
    view7f0905d2.setOnClickListener(null);
    view7f0905d2 = null;
    view7f090d16.setOnClickListener(null);
    view7f090d16 = null;
    view7f0902b6.setOnClickListener(null);
    view7f0902b6 = null;
    view7f0901b8.setOnClickListener(null);
    view7f0901b8 = null;
  }
}
