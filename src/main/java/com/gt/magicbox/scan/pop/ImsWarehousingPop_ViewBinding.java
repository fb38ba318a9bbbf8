/*
 * Assigns the warehousing sheet's five view fields by looking up required ids inside the popup's
 * own view tree. No listeners are set here, so click handling stays in the popup's onCreate.
 * unbind nulls each field and guards against being called twice.
 */
package com.gt.magicbox.scan.pop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class ImsWarehousingPop_ViewBinding implements Unbinder {
  private ImsWarehousingPop target;

  public ImsWarehousingPop_ViewBinding(ImsWarehousingPop target) {
    // The popup itself is the search root, so every id must be present in its inflated layout.
    this(target, target);
  }

  public ImsWarehousingPop_ViewBinding(ImsWarehousingPop target, View source) {
    this.target = target;

    target.popIMSClose = Utils.findRequiredViewAsType(source, R.id.popIMSClose, "field 'popIMSClose'", LinearLayout.class);
    target.popIMSNotData = Utils.findRequiredViewAsType(source, R.id.popIMSNotData, "field 'popIMSNotData'", TextView.class);
    target.popIMSRv = Utils.findRequiredViewAsType(source, R.id.popIMSRv, "field 'popIMSRv'", RecyclerView.class);
    target.imsStockTotalCountPros = Utils.findRequiredViewAsType(source, R.id.imsStockTotalCountPros, "field 'imsStockTotalCountPros'", TextView.class);
    target.imsFinishScanCode = Utils.findRequiredViewAsType(source, R.id.imsFinishScanCode, "field 'imsFinishScanCode'", TextView.class);
  }

  @Override
  public void unbind() {
    ImsWarehousingPop target = this.target;
    // After the first unbind target is null, so a repeat call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.popIMSClose = null;
    target.popIMSNotData = null;
    target.popIMSRv = null;
    target.imsStockTotalCountPros = null;
    target.imsFinishScanCode = null;
  }
}
