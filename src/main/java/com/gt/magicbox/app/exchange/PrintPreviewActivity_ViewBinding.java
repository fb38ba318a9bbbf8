/*
 * Connects PrintPreviewActivity's view fields and its confirm button to the inflated layout, and
 * undoes that on unbind. The constructor looks up each id under a root view, casts it to the
 * field's type, and forwards confirm clicks to onViewClicked through a debouncing listener. unbind
 * may run only once: it clears target first, then nulls every field and detaches the listener.
 */
package com.gt.magicbox.app.exchange;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PrintPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null marks the bindings as already cleared.
   */
  private PrintPreviewActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View btConfirmView;

  @UiThread
  public PrintPreviewActivity_ViewBinding(PrintPreviewActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrintPreviewActivity_ViewBinding(final PrintPreviewActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, when the id is missing from the layout
    // or the view is not of the requested type.
    target.sfPrintPreview = Utils.findRequiredViewAsType(source, R.id.sf_print_preview, "field 'sfPrintPreview'", SmartRefreshLayout.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvOperatingHours = Utils.findRequiredViewAsType(source, R.id.tv_operating_hours, "field 'tvOperatingHours'", TextView.class);
    target.tvWorker = Utils.findRequiredViewAsType(source, R.id.tv_worker, "field 'tvWorker'", TextView.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    target.tvOrders = Utils.findRequiredViewAsType(source, R.id.tv_orders, "field 'tvOrders'", TextView.class);
    target.tvOrdersReceivable = Utils.findRequiredViewAsType(source, R.id.tv_orders_receivable, "field 'tvOrdersReceivable'", TextView.class);
    target.tvOrdersDiscounted = Utils.findRequiredViewAsType(source, R.id.tv_orders_discounted, "field 'tvOrdersDiscounted'", TextView.class);
    target.tvOrdersActual = Utils.findRequiredViewAsType(source, R.id.tv_orders_actual, "field 'tvOrdersActual'", TextView.class);
    target.tvRefundOrders = Utils.findRequiredViewAsType(source, R.id.tv_refund_orders, "field 'tvRefundOrders'", TextView.class);
    target.tvOrdersRefundActual = Utils.findRequiredViewAsType(source, R.id.tv_orders_refund_actual, "field 'tvOrdersRefundActual'", TextView.class);
    target.tvPrintTitle = Utils.findRequiredViewAsType(source, R.id.tv_print_title, "field 'tvPrintTitle'", TextView.class);
    target.recyclerViewTotalData = Utils.findRequiredViewAsType(source, R.id.rv_total_data, "field 'recyclerViewTotalData'", RecyclerView.class);
    target.recyclerViewTotalRefundData = Utils.findRequiredViewAsType(source, R.id.rv_total_refund_data, "field 'recyclerViewTotalRefundData'", RecyclerView.class);
    target.recyclerViewPrintPreview = Utils.findRequiredViewAsType(source, R.id.recyclerViewPrintPreview, "field 'recyclerViewPrintPreview'", RecyclerView.class);
    target.layoutRefundData = Utils.findRequiredViewAsType(source, R.id.layout_refund_data, "field 'layoutRefundData'", LinearLayout.class);
    View view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onViewClicked'");
    btConfirmView = view;
    // The debouncing listener drops rapid repeat clicks, so one quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintPreviewActivity target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sfPrintPreview = null;
    target.tvStoreName = null;
    target.tvOperatingHours = null;
    target.tvWorker = null;
    target.tvDeviceName = null;
    target.tvOrders = null;
    target.tvOrdersReceivable = null;
    target.tvOrdersDiscounted = null;
    target.tvOrdersActual = null;
    target.tvRefundOrders = null;
    target.tvOrdersRefundActual = null;
    target.tvPrintTitle = null;
    target.recyclerViewTotalData = null;
    target.recyclerViewTotalRefundData = null;
    target.recyclerViewPrintPreview = null;
    target.layoutRefundData = null;

    // Detaching the listener stops the button from keeping a reference to the destroyed activity.
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
  }
}
