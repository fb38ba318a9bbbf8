/*
 * Binds the canteen scan screen's views to fields of the activity and sends clicks on three views
 * to its onViewClicked, using ButterKnife's lookup helpers. The two-argument constructor does the
 * work, and the one-argument form finds views in the activity window's decor view. Each clickable
 * view is kept in a field so that unbind can detach its listener. unbind may run only once,
 * because a second call finds target null and throws.
 */
package com.gt.magicbox.scan;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;
import com.gt.magicbox.widget.LoadingLayout;

public class ScanCanteenActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; null afterwards marks the binding as cleared.
   */
  private ScanCanteenActivity target;

  private View view2131296453;

  private View view2131296508;

  private View view2131296510;

  public ScanCanteenActivity_ViewBinding(ScanCanteenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanCanteenActivity_ViewBinding(final ScanCanteenActivity target, View source) {
    this.target = target;

    View view;
    target.preview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'preview'", SurfaceView.class);
    target.captureScanLine = Utils.findRequiredViewAsType(source, R.id.capture_scan_line, "field 'captureScanLine'", ImageView.class);
    target.scanCanteenRv = Utils.findRequiredViewAsType(source, R.id.scan_canteen_rv, "field 'scanCanteenRv'", RecyclerView.class);
    target.scanCanteenLoading = Utils.findRequiredViewAsType(source, R.id.scan_canteen_loading, "field 'scanCanteenLoading'", LoadingLayout.class);
    // The cash register view is both stored on the activity as a TextView and made clickable, so
    // one lookup serves both bindings.
    view = Utils.findRequiredView(source, R.id.scan_canteen_cash_register, "field 'scanCanteenCashRegister' and method 'onViewClicked'");
    target.scanCanteenCashRegister = Utils.castView(view, R.id.scan_canteen_cash_register, "field 'scanCanteenCashRegister'", TextView.class);
    view2131296453 = view;
    // DebouncingOnClickListener passes a click on through doClick and drops rapid repeat clicks,
    // so a quick double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_canteen_input, "method 'onViewClicked'");
    view2131296510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_canteen_light, "method 'onViewClicked'");
    view2131296508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScanCanteenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind fail at the check above instead of
    // clearing the fields a second time.
    this.target = null;

    target.preview = null;
    target.captureScanLine = null;
    target.scanCanteenRv = null;
    target.scanCanteenLoading = null;
    target.scanCanteenCashRegister = null;

    // Each listener is removed before its reference is dropped, so these views stop calling back
    // into the activity.
    view2131296453.setOnClickListener(null);
    view2131296453 = null;
    view2131296510.setOnClickListener(null);
    view2131296510 = null;
    view2131296508.setOnClickListener(null);
    view2131296508 = null;
  }
}
