/*
 * Binds the views of ErpMenuEditActivity's layout to its fields and later clears them. A
 * constructor looks up each required view by id in a source view and casts it to the field's type.
 * unbind nulls every field and drops the target, so a second unbind fails. The one-argument
 * constructor searches the activity window's decor view, so it has to run after the content view
 * is set.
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

public class ErpMenuEditActivity_ViewBinding implements Unbinder {
  private ErpMenuEditActivity target;

  public ErpMenuEditActivity_ViewBinding(ErpMenuEditActivity target) {
    // Delegates with the decor view as the source, so every lookup searches the whole window
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public ErpMenuEditActivity_ViewBinding(ErpMenuEditActivity target, View source) {
    this.target = target;

    // Each ButterKnife lookup throws if the id is absent from source or the view is not of the
    // given class. The quoted string names the field in that error.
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
    ErpMenuEditActivity target = this.target;
    // The target is nulled right after this check, so any repeated unbind call throws here instead
    // of touching the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no bound view references, and any later access to these fields
    // sees null.
    target.unAddRecyclerView = null;
    target.tvItemCateName = null;
    target.gridview = null;
    target.moreFunctionTextView = null;
    target.svIndex = null;
    target.parentLinearLayout = null;
    target.absoluteLayout = null;
  }
}
