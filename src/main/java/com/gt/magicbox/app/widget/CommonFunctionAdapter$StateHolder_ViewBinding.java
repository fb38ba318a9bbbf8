/*
 * Looks up the icon and name views in a row and stores them in a
 * CommonFunctionAdapter.StateHolder, then clears those fields again on unbind.
 */
package com.gt.magicbox.app.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class CommonFunctionAdapter$StateHolder_ViewBinding implements Unbinder {
  private CommonFunctionAdapter.StateHolder target;

  public CommonFunctionAdapter$StateHolder_ViewBinding(CommonFunctionAdapter.StateHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and names
    // the quoted field in its error.
    target.itemIcon = Utils.findRequiredViewAsType(source, R.id.itemIcon, "field 'itemIcon'", ImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.itemName, "field 'itemName'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonFunctionAdapter.StateHolder target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemIcon = null;
    target.itemName = null;
  }
}
