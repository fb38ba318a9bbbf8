/*
 * Connects the three view fields of SelectShopActivity to the views with matching ids, and clears
 * them again on unbind. The one-argument constructor searches the activity's decor view.
 * findRequiredViewAsType throws when an id is missing or the view has another type. unbind works
 * once: a second call throws IllegalStateException because target is already null.
 */
package com.gt.magicbox.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;
import com.gt.magicbox.widget.LoadingLayout;
import com.gt.magicbox.widget.SearchViewNew;

public class SelectShopActivity_ViewBinding implements Unbinder {
  private SelectShopActivity target;

  public SelectShopActivity_ViewBinding(SelectShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectShopActivity_ViewBinding(SelectShopActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchViewNew.class);
    target.shopSelectLoadingLayout = Utils.findRequiredViewAsType(source, R.id.shop_select_loading_layout, "field 'shopSelectLoadingLayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    SelectShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.searchView = null;
    target.shopSelectLoadingLayout = null;
  }
}
