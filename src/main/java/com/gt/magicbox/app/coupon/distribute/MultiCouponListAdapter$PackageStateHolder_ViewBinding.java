/*
 * Binds the seven views of a MultiCouponListAdapter.PackageStateHolder from a coupon_package_list
 * row and releases them in unbind. ButterKnife runs the constructor from the holder's
 * ButterKnife.bind call. findRequiredViewAsType throws an exception naming the field if a view id
 * is missing from the row or has another type, so the layout must keep all seven ids.
 */
package com.gt.magicbox.app.coupon.distribute;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class MultiCouponListAdapter$PackageStateHolder_ViewBinding implements Unbinder {
	private MultiCouponListAdapter.PackageStateHolder target;
	
	public MultiCouponListAdapter$PackageStateHolder_ViewBinding(MultiCouponListAdapter.PackageStateHolder target,
	                                                             View source) {
		this.target = target;
		
		target.countTextView = Utils.findRequiredViewAsType(source, R.id.countTextView, "field 'countTextView'", TextView.class);
		target.leftPackageLayout = Utils.findRequiredViewAsType(source, R.id.leftPackageLayout, "field 'leftPackageLayout'", RelativeLayout.class);
		target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
		target.subTitleTextView = Utils.findRequiredViewAsType(source, R.id.subTitleTextView, "field 'subTitleTextView'", TextView.class);
		target.rightTextView = Utils.findRequiredViewAsType(source, R.id.rightTextView, "field 'rightTextView'", TextView.class);
		target.rightLayout = Utils.findRequiredViewAsType(source, R.id.rightLayout, "field 'rightLayout'", RelativeLayout.class);
		target.removeTextView = Utils.findRequiredViewAsType(source, R.id.removeTextView, "field 'removeTextView'", TextView.class);
	}
	
	@Override
	public void unbind() {
		MultiCouponListAdapter.PackageStateHolder target = this.target;
		// Clearing target before nulling the fields makes any second unbind throw instead of
		// silently repeating.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		// Nulls exactly the fields set in the constructor, so the holder no longer references the
		// row's views.
		target.countTextView = null;
		target.leftPackageLayout = null;
		target.titleTextView = null;
		target.subTitleTextView = null;
		target.rightTextView = null;
		target.rightLayout = null;
		target.removeTextView = null;
	}
}
