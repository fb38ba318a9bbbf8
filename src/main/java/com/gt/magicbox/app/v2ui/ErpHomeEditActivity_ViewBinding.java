/*
 * Binds seven views of ErpHomeEditActivity by resource id from a root view into the activity's
 * fields, and clears them again on unbind. The constructor fills the fields, and unbind releases
 * them once.
 */
package com.gt.magicbox.app.v2ui;

import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;
import com.dordaren.demo.drag.DragForScrollView;
import com.dordaren.demo.drag.DragGridView;

public class ErpHomeEditActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null means the bindings are already cleared.
   */
  private ErpHomeEditActivity target;

  public ErpHomeEditActivity_ViewBinding(ErpHomeEditActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ErpHomeEditActivity_ViewBinding(ErpHomeEditActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type; the quoted field name appears in
    // that error.
    target.unAddRecyclerView = Utils.findRequiredViewAsType(source, R.id.unAddRecyclerView, "field 'unAddRecyclerView'", RecyclerView.class);
    target.tvItemCateName = Utils.findRequiredViewAsType(source, R.id.tv_item_cate_name, "field 'tvItemCateName'", TextView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", DragGridView.class);
    target.moreFunctionTextView = Utils.findRequiredViewAsType(source, R.id.moreFunctionTextView, "field 'moreFunctionTextView'", TextView.class);
    target.svIndex = Utils.findRequiredViewAsType(source, R.id.sv_index, "field 'svIndex'", DragForScrollView.class);
    target.parentLinearLayout = Utils.findRequiredViewAsType(source, R.id.parentLinearLayout, "field 'parentLinearLayout'", LinearLayout.class);
    target.absoluteLayout = Utils.findRequiredViewAsType(source, R.id.absoluteLayout, "field 'absoluteLayout'", AbsoluteLayout.class);
  }

  @Override
  public void unbind() {
    ErpHomeEditActivity target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be released once the activity no longer shows them.
    target.unAddRecyclerView = null;
    target.tvItemCateName = null;
    target.gridview = null;
    target.moreFunctionTextView = null;
    target.svIndex = null;
    target.parentLinearLayout = null;
    target.absoluteLayout = null;
  }
}
