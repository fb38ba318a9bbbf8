/*
 * Generated view binding for an order list row holder: the constructor looks up ten child views of
 * the row by resource id and stores each in the holder's fields, and unbind() sets those fields
 * back to null. Each lookup is required, so a row layout missing any of these ids fails during
 * construction. The adapter calls this through ButterKnife.bind when it creates the holder.
 */
package com.gt.magicbox.app.order.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class OrderListAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; set to null by unbind() to mark the binding as spent.
   */
  private OrderListAdapter.MyHolder target;

  @UiThread
  public OrderListAdapter$MyHolder_ViewBinding(OrderListAdapter.MyHolder target, View source) {
    // The target is stored before the lookups so that unbind() can later clear the same holder.
    this.target = target;

    // Each findRequiredViewAsType call finds the view by id under source and casts it to the given
    // class; the quoted field name is only used in the error text when the view is absent or of
    // another type.
    target.headerDate = Utils.findRequiredViewAsType(source, R.id.headerDate, "field 'headerDate'", TextView.class);
    target.leftTextView = Utils.findRequiredViewAsType(source, R.id.leftTextView, "field 'leftTextView'", TextView.class);
    target.centerTextView = Utils.findRequiredViewAsType(source, R.id.centerTextView, "field 'centerTextView'", TextView.class);
    target.rightTextView = Utils.findRequiredViewAsType(source, R.id.rightTextView, "field 'rightTextView'", TextView.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'headerLayout'", RelativeLayout.class);
    target.itemIcon = Utils.findRequiredViewAsType(source, R.id.item_icon, "field 'itemIcon'", ImageView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.valueOrderNo = Utils.findRequiredViewAsType(source, R.id.valueOrderNo, "field 'valueOrderNo'", TextView.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListAdapter.MyHolder target = this.target;
    // unbind() may run once per binding; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the holder's references to the row views.
    target.headerDate = null;
    target.leftTextView = null;
    target.centerTextView = null;
    target.rightTextView = null;
    target.headerLayout = null;
    target.itemIcon = null;
    target.money = null;
    target.valueOrderNo = null;
    target.orderStatus = null;
    target.swipeLayout = null;
  }
}
