/*
 * Connects a NewDistributeCouponFragment to its RecyclerView and its error layout by resource id,
 * and releases both on unbind. Each lookup throws if its view is missing or of another type, and a
 * second unbind throws IllegalStateException.
 */
package com.gt.magicbox.coupon.new_impl;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class NewDistributeCouponFragment_ViewBinding implements Unbinder {
	public NewDistributeCouponFragment_ViewBinding(NewDistributeCouponFragment target, View source) {
		this.target = target;
		
		target.newDistributeCouponFragment_recyclerView = Utils.findRequiredViewAsType(source, R.id.newDistributeCouponFragment_recyclerView, "field 'newDistributeCouponFragment_recyclerView'", RecyclerView.class);
		target.newDistributeCouponFragment_linearLayout_error = Utils.findRequiredViewAsType(source, R.id.newDistributeCouponFragment_linearLayout_error, "field 'newDistributeCouponFragment_linearLayout_error'", LinearLayout.class);
	}
	
	@Override
	public void unbind() {
		NewDistributeCouponFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.newDistributeCouponFragment_recyclerView = null;
		target.newDistributeCouponFragment_linearLayout_error = null;
	}
	
	/**
	 * Held until unbind, which sets it to null to mark the bindings as released.
	 */
	private NewDistributeCouponFragment target;
}
