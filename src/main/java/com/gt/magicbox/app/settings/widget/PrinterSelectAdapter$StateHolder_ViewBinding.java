/*
 * Looks up the four views of a printer list row from the row view and stores them in the
 * StateHolder fields; unbind sets those fields back to null.
 */
package com.gt.magicbox.app.settings.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class PrinterSelectAdapter$StateHolder_ViewBinding implements Unbinder {
  private PrinterSelectAdapter.StateHolder target;

  public PrinterSelectAdapter$StateHolder_ViewBinding(PrinterSelectAdapter.StateHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the row layout or the view is not of
    // the stated class.
    target.selectStatus = Utils.findRequiredViewAsType(source, R.id.selectStatus, "field 'selectStatus'", ImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.itemName, "field 'itemName'", TextView.class);
    target.itemDesc = Utils.findRequiredViewAsType(source, R.id.itemDesc, "field 'itemDesc'", TextView.class);
    target.onlineStatus = Utils.findRequiredViewAsType(source, R.id.onlineStatus, "field 'onlineStatus'", ImageView.class);
  }

  @Override
  public void unbind() {
    PrinterSelectAdapter.StateHolder target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectStatus = null;
    target.itemName = null;
    target.itemDesc = null;
    target.onlineStatus = null;
  }
}
