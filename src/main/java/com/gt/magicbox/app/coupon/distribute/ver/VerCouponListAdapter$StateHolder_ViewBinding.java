/*
 * Fills a coupon row holder's title, tip, bottom-text and layout fields from the row view, and
 * clears them again on unbind. Unlike the activity bindings it installs no click listeners; the
 * adapter attaches those itself each time it binds a row.
 */
package com.gt.magicbox.app.coupon.distribute.ver;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class VerCouponListAdapter$StateHolder_ViewBinding implements Unbinder {
  private VerCouponListAdapter.StateHolder target;

  /**
   * Every lookup is required, so a row layout that lacks any of these ids, or holds the wrong view
   * type there, fails as soon as the holder is built.
   */
  public VerCouponListAdapter$StateHolder_ViewBinding(VerCouponListAdapter.StateHolder target,
      View source) {
    this.target = target;

    target.leftTitle = Utils.findRequiredViewAsType(source, R.id.leftTitle, "field 'leftTitle'", TextView.class);
    target.leftLayout = Utils.findRequiredViewAsType(source, R.id.leftLayout, "field 'leftLayout'", RelativeLayout.class);
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.centerTitle, "field 'centerTitle'", TextView.class);
    target.centerTip = Utils.findRequiredViewAsType(source, R.id.centerTip, "field 'centerTip'", TextView.class);
    target.centerBottomTextView = Utils.findRequiredViewAsType(source, R.id.centerBottomTextView, "field 'centerBottomTextView'", TextView.class);
    target.centerLayout = Utils.findRequiredViewAsType(source, R.id.centerLayout, "field 'centerLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VerCouponListAdapter.StateHolder target = this.target;
    // Unbinding twice throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftTitle = null;
    target.leftLayout = null;
    target.centerTitle = null;
    target.centerTip = null;
    target.centerBottomTextView = null;
    target.centerLayout = null;
  }
}
