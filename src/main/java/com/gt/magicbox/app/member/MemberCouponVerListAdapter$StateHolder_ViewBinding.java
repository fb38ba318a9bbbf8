/*
 * Connects a MemberCouponVerListAdapter.StateHolder to the seven views of one coupon row. The
 * constructor looks up each view by id inside the row's root view and stores it in the matching
 * holder field, and unbind later nulls those same fields.
 */
package com.gt.magicbox.app.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class MemberCouponVerListAdapter$StateHolder_ViewBinding implements Unbinder {
  private MemberCouponVerListAdapter.StateHolder target;

  public MemberCouponVerListAdapter$StateHolder_ViewBinding(MemberCouponVerListAdapter.StateHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type, so
    // the row layout must hold all seven ids.
    target.leftTitle = Utils.findRequiredViewAsType(source, R.id.leftTitle, "field 'leftTitle'", TextView.class);
    target.leftLayout = Utils.findRequiredViewAsType(source, R.id.leftLayout, "field 'leftLayout'", RelativeLayout.class);
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.centerTitle, "field 'centerTitle'", TextView.class);
    target.centerTip = Utils.findRequiredViewAsType(source, R.id.centerTip, "field 'centerTip'", TextView.class);
    target.centerBottomTextView = Utils.findRequiredViewAsType(source, R.id.centerBottomTextView, "field 'centerBottomTextView'", TextView.class);
    target.centerLayout = Utils.findRequiredViewAsType(source, R.id.centerLayout, "field 'centerLayout'", RelativeLayout.class);
    target.selectStatus = Utils.findRequiredViewAsType(source, R.id.selectStatus, "field 'selectStatus'", ImageView.class);
  }

  @Override
  public void unbind() {
    MemberCouponVerListAdapter.StateHolder target = this.target;
    // A second call finds no target and throws, so a binding is released at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftTitle = null;
    target.leftLayout = null;
    target.centerTitle = null;
    target.centerTip = null;
    target.centerBottomTextView = null;
    target.centerLayout = null;
    target.selectStatus = null;
  }
}
