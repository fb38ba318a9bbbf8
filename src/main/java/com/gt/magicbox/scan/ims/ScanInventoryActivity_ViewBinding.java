/*
 * Connects ScanInventoryActivity's view fields and click handler to the inflated layout, and
 * undoes that on unbind. The constructor looks up the three target views by id and routes clicks
 * on the menu, light and close views to onViewClicked. It keeps those three clickable views so
 * unbind can detach their listeners. unbind may be called only once.
 */
package com.gt.magicbox.scan.ims;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class ScanInventoryActivity_ViewBinding implements Unbinder {
  private ScanInventoryActivity target;

  private View menuLayoutView;

  private View lightView;

  private View closeLayoutView;

  public ScanInventoryActivity_ViewBinding(ScanInventoryActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ScanInventoryActivity_ViewBinding(final ScanInventoryActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws if the view is missing from the layout, naming the field or
    // method in the message.
    target.previewHwScanFl = Utils.findRequiredViewAsType(source, R.id.previewHwScanFl, "field 'previewHwScanFl'", FrameLayout.class);
    target.captureScanLine = Utils.findRequiredViewAsType(source, R.id.capture_scan_line, "field 'captureScanLine'", ImageView.class);
    target.InventoryShopNum = Utils.findRequiredViewAsType(source, R.id.inventory_shop_num, "field 'InventoryShopNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ims_menu_layout, "method 'onViewClicked'");
    menuLayoutView = view;
    // All three listeners use ButterKnife's debouncing listener, which filters rapid repeated
    // clicks. Each passes the clicked view so onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ims_light, "method 'onViewClicked'");
    lightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ims_close_layout, "method 'onViewClicked'");
    closeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ScanInventoryActivity target = this.target;
    // target is cleared first, so a second unbind fails with this exception instead of touching
    // views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.previewHwScanFl = null;
    target.captureScanLine = null;
    target.InventoryShopNum = null;

    menuLayoutView.setOnClickListener(null);
    menuLayoutView = null;
    lightView.setOnClickListener(null);
    lightView = null;
    closeLayoutView.setOnClickListener(null);
    closeLayoutView = null;
  }
}
