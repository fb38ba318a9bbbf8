/*
 * Binds the stock-count popup's views. It assigns the empty-state text, the list and the
 * total-count fields. It attaches debounced click listeners to the close and finish buttons, and
 * both forward the clicked view to the popup's onViewClicked. The two button views are kept only
 * so unbind can detach their listeners after clearing the popup's fields.
 */
package com.gt.magicbox.scan.pop;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class InventoryPop_ViewBinding implements Unbinder {
  private InventoryPop target;

  private View popIMSCloseView;

  private View imsFinishScanCodeView;

  public InventoryPop_ViewBinding(InventoryPop target) {
    // Uses the popup itself as the root, so all five ids must be in its inflated layout.
    this(target, target);
  }

  public InventoryPop_ViewBinding(final InventoryPop target, View source) {
    this.target = target;

    target.popIMSNotData = Utils.findRequiredViewAsType(source, R.id.popIMSNotData, "field 'popIMSNotData'", TextView.class);
    target.popIMSRv = Utils.findRequiredViewAsType(source, R.id.popIMSRv, "field 'popIMSRv'", RecyclerView.class);
    target.imsStockTotalCountPros = Utils.findRequiredViewAsType(source, R.id.imsStockTotalCountPros, "field 'imsStockTotalCountPros'", TextView.class);
    View view;
    // The close and finish buttons are found but not stored on the popup, so it reaches them only
    // through the view passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.popIMSClose, "method 'onViewClicked'");
    popIMSCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imsFinishScanCode, "method 'onViewClicked'");
    imsFinishScanCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InventoryPop target = this.target;
    // Nulling target first makes a repeated unbind throw rather than detach listeners from
    // already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.popIMSNotData = null;
    target.popIMSRv = null;
    target.imsStockTotalCountPros = null;

    // Removing the listeners drops the anonymous classes that hold the popup, after which the
    // fields are cleared.
    popIMSCloseView.setOnClickListener(null);
    popIMSCloseView = null;
    imsFinishScanCodeView.setOnClickListener(null);
    imsFinishScanCodeView = null;
  }
}
