/*
 * Wires the three views of an ErpItemAdapter.StateHolder row into the holder's fields, and clears
 * those fields again on unbind. The constructor looks up each view by id and checks that it has
 * the expected class. unbind nulls the same three fields. It may run only once per binding,
 * because the first call drops the target and a second call throws IllegalStateException.
 */
package com.gt.magicbox.app.v2ui.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class ErpItemAdapter$StateHolder_ViewBinding implements Unbinder {
  private ErpItemAdapter.StateHolder target;

  @UiThread
  public ErpItemAdapter$StateHolder_ViewBinding(ErpItemAdapter.StateHolder target,
      View source) {
    this.target = target;

    // Each lookup is a required one, so a layout without the id, or with a view of another class,
    // fails here and not later at bind time.
    target.itemName = Utils.findRequiredViewAsType(source, R.id.itemName, "field 'itemName'", TextView.class);
    target.menuRecyclerView = Utils.findRequiredViewAsType(source, R.id.menuRecyclerView, "field 'menuRecyclerView'", RecyclerView.class);
    target.itemEdit = Utils.findRequiredViewAsType(source, R.id.itemEdit, "field 'itemEdit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErpItemAdapter.StateHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemName = null;
    target.menuRecyclerView = null;
    target.itemEdit = null;
  }
}
