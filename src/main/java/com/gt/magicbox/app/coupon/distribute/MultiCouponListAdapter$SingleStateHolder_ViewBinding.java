/*
 * Binds the fifteen views of a MultiCouponListAdapter.SingleStateHolder from a
 * fragment_new_coupon_item row and releases them in unbind. The constructor runs when the holder
 * calls ButterKnife.bind. Each id must exist in that layout or binding throws, so removing or
 * renaming a view in the layout needs the matching change here and in the holder.
 */
package com.gt.magicbox.app.coupon.distribute;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class MultiCouponListAdapter$SingleStateHolder_ViewBinding implements Unbinder {
	private MultiCouponListAdapter.SingleStateHolder target;
	
	public MultiCouponListAdapter$SingleStateHolder_ViewBinding(MultiCouponListAdapter.SingleStateHolder target,
	                                                            View source) {
		this.target = target;
		
		// The first eight views are cast to TextView or RelativeLayout, and a view of another type
		// in the layout makes this fail.
		target.leftTitle = Utils.findRequiredViewAsType(source, R.id.leftTitle, "field 'leftTitle'", TextView.class);
		target.leftLayout = Utils.findRequiredViewAsType(source, R.id.leftLayout, "field 'leftLayout'", RelativeLayout.class);
		target.centerIndustry = Utils.findRequiredViewAsType(source, R.id.centerIndustry, "field 'centerIndustry'", TextView.class);
		target.centerTitle = Utils.findRequiredViewAsType(source, R.id.centerTitle, "field 'centerTitle'", TextView.class);
		target.centerTip = Utils.findRequiredViewAsType(source, R.id.centerTip, "field 'centerTip'", TextView.class);
		target.centerLayout = Utils.findRequiredViewAsType(source, R.id.centerLayout, "field 'centerLayout'", RelativeLayout.class);
		target.rightTextView = Utils.findRequiredViewAsType(source, R.id.rightTextView, "field 'rightTextView'", TextView.class);
		target.rightLayout = Utils.findRequiredViewAsType(source, R.id.rightLayout, "field 'rightLayout'", RelativeLayout.class);
		// The remaining seven are kept as plain View. The adapter only sets their background and
		// visibility, which any View supports.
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
		MultiCouponListAdapter.SingleStateHolder target = this.target;
		// A second unbind throws, since target is cleared before the fields are nulled.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		// Nulls the same fifteen fields set in the constructor.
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
