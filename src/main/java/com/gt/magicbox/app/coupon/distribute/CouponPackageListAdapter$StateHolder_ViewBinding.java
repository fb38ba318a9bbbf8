/*
 * Binds the two views of a CouponPackageListAdapter.StateHolder from its inflated row and releases
 * them again. The holder's constructor creates it through ButterKnife.bind, and unbind nulls
 * exactly the fields set here.
 */
package com.gt.magicbox.app.coupon.distribute;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class CouponPackageListAdapter$StateHolder_ViewBinding implements Unbinder {
	private CouponPackageListAdapter.StateHolder target;
	
	public CouponPackageListAdapter$StateHolder_ViewBinding(CouponPackageListAdapter.StateHolder target, View source) {
		this.target = target;
		
		target.countTextView = Utils.findRequiredViewAsType(source, R.id.countTextView, "field 'countTextView'", TextView.class);
		target.leftPackageLayout = Utils.findRequiredViewAsType(source, R.id.leftPackageLayout, "field 'leftPackageLayout'", RelativeLayout.class);
	}
	
	@Override
	public void unbind() {
		CouponPackageListAdapter.StateHolder target = this.target;
		// A second unbind call throws, because the target reference is cleared before the fields
		// are nulled.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.countTextView = null;
		target.leftPackageLayout = null;
	}
}
