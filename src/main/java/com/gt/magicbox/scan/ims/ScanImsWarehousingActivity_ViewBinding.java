/*
 * Connects ScanImsWarehousingActivity to its layout: it fills the preview, scan-line and counter
 * view fields and routes clicks on the back, menu, light and close views to onViewClicked. unbind
 * reverses this by clearing the fields and listeners.
 */
package com.gt.magicbox.scan.ims;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class ScanImsWarehousingActivity_ViewBinding implements Unbinder {
  private ScanImsWarehousingActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View view7f0906f1;

  private View view7f0906f4;

  private View view7f0906f0;

  private View view7f0906f3;

  @UiThread
  public ScanImsWarehousingActivity_ViewBinding(ScanImsWarehousingActivity target) {
    // With only an activity, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanImsWarehousingActivity_ViewBinding(final ScanImsWarehousingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when a view is missing or has another type, so a layout
    // without one of these ids fails at bind time.
    target.preview = Utils.findRequiredViewAsType(source, R.id.ims_warehousing_preview, "field 'preview'", SurfaceView.class);
    target.captureScanLine = Utils.findRequiredViewAsType(source, R.id.ims_warehousing_capture_scan_line, "field 'captureScanLine'", ImageView.class);
    target.imsWarehousingScanNum = Utils.findRequiredViewAsType(source, R.id.ims_warehousing_scan_num, "field 'imsWarehousingScanNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ims_warehousing_back, "method 'onViewClicked'");
    view7f0906f1 = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a fast double
    // tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ims_warehousing_menu_layout, "method 'onViewClicked'");
    view7f0906f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ims_warehousing__light, "method 'onViewClicked'");
    view7f0906f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ims_warehousing_close_layout, "method 'onViewClicked'");
    view7f0906f3 = view;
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
    ScanImsWarehousingActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners lets the activity and its views be released independently
    // of this object.
    target.preview = null;
    target.captureScanLine = null;
    target.imsWarehousingScanNum = null;

    view7f0906f1.setOnClickListener(null);
    view7f0906f1 = null;
    view7f0906f4.setOnClickListener(null);
    view7f0906f4 = null;
    view7f0906f0.setOnClickListener(null);
    view7f0906f0 = null;
    view7f0906f3.setOnClickListener(null);
    view7f0906f3 = null;
  }
}
