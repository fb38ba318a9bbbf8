/*
 * Binds a device row's button to the holder's button field by id, and fails if the view is missing
 * or is not a Button; unbind nulls that field and throws if it is called again.
 */
package com.gt.magicbox.app.scan_gun.widget;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class DeviceSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DeviceSelectAdapter.ViewHolder target;

  public DeviceSelectAdapter$ViewHolder_ViewBinding(DeviceSelectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.button = Utils.findRequiredViewAsType(source, R.id.name_item, "field 'button'", Button.class);
  }

  @Override
  public void unbind() {
    DeviceSelectAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
  }
}
