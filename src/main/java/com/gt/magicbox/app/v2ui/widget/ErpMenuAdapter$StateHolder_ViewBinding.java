/*
 * Fills the name and icon fields of an ErpMenuAdapter.StateHolder by looking up each view by id in
 * the row and checking its class. unbind nulls both fields. A second unbind throws
 * IllegalStateException, because the first call already cleared the target.
 */
package com.gt.magicbox.app.v2ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class ErpMenuAdapter$StateHolder_ViewBinding implements Unbinder {
  private ErpMenuAdapter.StateHolder target;

  @UiThread
  public ErpMenuAdapter$StateHolder_ViewBinding(ErpMenuAdapter.StateHolder target, View source) {
    this.target = target;

    // The lookup fails at once if the row layout lacks the id or holds a view of another class.
    target.itemName = Utils.findRequiredViewAsType(source, R.id.itemName, "field 'itemName'", TextView.class);
    target.itemIcon = Utils.findRequiredViewAsType(source, R.id.itemIcon, "field 'itemIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErpMenuAdapter.StateHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemName = null;
    target.itemIcon = null;
  }
}
