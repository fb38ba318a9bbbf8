/*
 * Fills a StateHolder's three views from one inflated row: the name and status text views and the
 * selection icon. Each is checked for presence and type. unbind() nulls them and marks the binding
 * cleared, so a second call throws IllegalStateException.
 */
package com.gt.magicbox.app.print;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class YiPrinterSelectAdapter$StateHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); a null value means the binding was cleared.
   */
  private YiPrinterSelectAdapter.StateHolder target;

  public YiPrinterSelectAdapter$StateHolder_ViewBinding(YiPrinterSelectAdapter.StateHolder target,
      View source) {
    this.target = target;

    target.deviceName = Utils.findRequiredViewAsType(source, R.id.deviceName, "field 'deviceName'", TextView.class);
    target.deviceStatus = Utils.findRequiredViewAsType(source, R.id.deviceStatus, "field 'deviceStatus'", TextView.class);
    target.selectStatus = Utils.findRequiredViewAsType(source, R.id.selectStatus, "field 'selectStatus'", ImageView.class);
  }

  @Override
  public void unbind() {
    YiPrinterSelectAdapter.StateHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceName = null;
    target.deviceStatus = null;
    target.selectStatus = null;
  }
}
