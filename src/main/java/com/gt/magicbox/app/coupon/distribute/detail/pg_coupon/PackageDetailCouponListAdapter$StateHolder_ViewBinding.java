/*
 * Binds the fifteen view fields of a PackageDetailCouponListAdapter.StateHolder to views found by
 * id in one inflated coupon row, and nulls them all again in unbind. The constructor runs during
 * ButterKnife.bind in the holder's constructor, before the adapter touches any field.
 */
package com.gt.magicbox.app.coupon.distribute.detail.pg_coupon;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class PackageDetailCouponListAdapter$StateHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null here marks bindings that are already cleared.
   */
  private PackageDetailCouponListAdapter.StateHolder target;

  public PackageDetailCouponListAdapter$StateHolder_ViewBinding(
      PackageDetailCouponListAdapter.StateHolder target, View source) {
    this.target = target;

    // Butter Knife's required lookups throw if the id is absent from the row layout; the quoted
    // field description appears in that error.
    target.leftTitle = Utils.findRequiredViewAsType(source, R.id.leftTitle, "field 'leftTitle'", TextView.class);
    target.leftLayout = Utils.findRequiredViewAsType(source, R.id.leftLayout, "field 'leftLayout'", RelativeLayout.class);
    target.centerIndustry = Utils.findRequiredViewAsType(source, R.id.centerIndustry, "field 'centerIndustry'", TextView.class);
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.centerTitle, "field 'centerTitle'", TextView.class);
    target.centerTip = Utils.findRequiredViewAsType(source, R.id.centerTip, "field 'centerTip'", TextView.class);
    target.centerLayout = Utils.findRequiredViewAsType(source, R.id.centerLayout, "field 'centerLayout'", RelativeLayout.class);
    target.rightTextView = Utils.findRequiredViewAsType(source, R.id.rightTextView, "field 'rightTextView'", TextView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.rightLayout, "field 'rightLayout'", RelativeLayout.class);
    // These seven views stay plain View, since the adapter only sets their background or
    // visibility.
    target.whiteBackground = Utils.findRequiredView(source, R.id.whiteBackground, "field 'whiteBackground'");
    target.couponLeft = Utils.findRequiredView(source, R.id.couponLeft, "field 'couponLeft'");
    target.couponLeftView1 = Utils.findRequiredView(source, R.id.couponLeftView1, "field 'couponLeftView1'");
    target.couponLeftView2 = Utils.findRequiredView(source, R.id.couponLeftView2, "field 'couponLeftView2'");
    target.couponCenterView1 = Utils.findRequiredView(source, R.id.couponCenterView1, "field 'couponCenterView1'");
    target.couponCenterView2 = Utils.findRequiredView(source, R.id.couponCenterView2, "field 'couponCenterView2'");
    target.noCoupon = Utils.findRequiredView(source, R.id.noCoupon, "field 'noCoupon'");
  }

  @Override
  public void unbind() {
    PackageDetailCouponListAdapter.StateHolder target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a failure while clearing still
    // leaves this binding marked as unbound.
    this.target = null;

    target.leftTitle = null;
    target.leftLayout = null;
    target.centerIndustry = null;
    target.centerTitle = null;
    target.centerTip = null;
    target.centerLayout = null;
    target.rightTextView = null;
    target.rightLayout = null;
    target.whiteBackground = null;
    target.couponLeft = null;
    target.couponLeftView1 = null;
    target.couponLeftView2 = null;
    target.couponCenterView1 = null;
    target.couponCenterView2 = null;
    target.noCoupon = null;
  }
}
