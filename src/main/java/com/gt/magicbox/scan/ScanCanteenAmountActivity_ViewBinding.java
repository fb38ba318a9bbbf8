/*
 * Binds the single grid RecyclerView of the fixed-amount screen to its activity field and clears
 * that field on unbind. The one-argument constructor looks the view up in the activity window's
 * decor view. A second unbind throws because the target is already null.
 */
package com.gt.magicbox.scan;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class ScanCanteenAmountActivity_ViewBinding implements Unbinder {
  private ScanCanteenAmountActivity target;

  public ScanCanteenAmountActivity_ViewBinding(ScanCanteenAmountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanCanteenAmountActivity_ViewBinding(ScanCanteenAmountActivity target, View source) {
    this.target = target;

    target.scanCanteenAmountRv = Utils.findRequiredViewAsType(source, R.id.scan_canteen_amount_rv, "field 'scanCanteenAmountRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ScanCanteenAmountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scanCanteenAmountRv = null;
  }
}
