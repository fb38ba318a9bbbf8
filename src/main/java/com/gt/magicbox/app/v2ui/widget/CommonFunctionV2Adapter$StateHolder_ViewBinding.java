/*
 * Binds the icon and name views of a CommonFunctionV2Adapter row to its holder. Each view is
 * looked up by id in the row, and binding fails at once if a view is missing or has the wrong
 * type. unbind clears both references and throws IllegalStateException when called a second time.
 */
package com.gt.magicbox.app.v2ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class CommonFunctionV2Adapter$StateHolder_ViewBinding implements Unbinder {
  private CommonFunctionV2Adapter.StateHolder target;

  public CommonFunctionV2Adapter$StateHolder_ViewBinding(CommonFunctionV2Adapter.StateHolder target,
      View source) {
    this.target = target;

    target.itemIcon = Utils.findRequiredViewAsType(source, R.id.itemIcon, "field 'itemIcon'", ImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.itemName, "field 'itemName'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonFunctionV2Adapter.StateHolder target = this.target;
    // Guards against a second unbind, since target is set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemIcon = null;
    target.itemName = null;
  }
}
