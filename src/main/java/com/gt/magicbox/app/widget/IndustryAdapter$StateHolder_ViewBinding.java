/*
 * Finds the ERP icon, name and description views in an industry row and assigns them to an
 * IndustryAdapter.StateHolder. Unbind nulls those fields and the target.
 */
package com.gt.magicbox.app.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class IndustryAdapter$StateHolder_ViewBinding implements Unbinder {
  private IndustryAdapter.StateHolder target;

  public IndustryAdapter$StateHolder_ViewBinding(IndustryAdapter.StateHolder target, View source) {
    this.target = target;

    target.erpIcon = Utils.findRequiredViewAsType(source, R.id.erpIcon, "field 'erpIcon'", ImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.itemName, "field 'itemName'", TextView.class);
    target.itemDesc = Utils.findRequiredViewAsType(source, R.id.itemDesc, "field 'itemDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    IndustryAdapter.StateHolder target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.erpIcon = null;
    target.itemName = null;
    target.itemDesc = null;
  }
}
