/*
 * Fills the five view fields of a ShopSelectAdapter row holder from the inflated row view, and
 * sets them back to null on unbind. ButterKnife.bind in the StateHolder constructor reaches this
 * class, so each row holds views for its icon, name, selection mark, industry text and arrow. A
 * second unbind throws IllegalStateException, since the first one clears target.
 */
package com.gt.magicbox.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class ShopSelectAdapter$StateHolder_ViewBinding implements Unbinder {
  private ShopSelectAdapter.StateHolder target;

  public ShopSelectAdapter$StateHolder_ViewBinding(ShopSelectAdapter.StateHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view found has another type.
    target.shopIcon = Utils.findRequiredViewAsType(source, R.id.shopIcon, "field 'shopIcon'", ImageView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shopName, "field 'shopName'", TextView.class);
    target.selectStatus = Utils.findRequiredViewAsType(source, R.id.selectStatus, "field 'selectStatus'", ImageView.class);
    target.shopIndustry = Utils.findRequiredViewAsType(source, R.id.shopIndustry, "field 'shopIndustry'", TextView.class);
    target.rightArrow = Utils.findRequiredViewAsType(source, R.id.rightArrow, "field 'rightArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShopSelectAdapter.StateHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopIcon = null;
    target.shopName = null;
    target.selectStatus = null;
    target.shopIndustry = null;
    target.rightArrow = null;
  }
}
