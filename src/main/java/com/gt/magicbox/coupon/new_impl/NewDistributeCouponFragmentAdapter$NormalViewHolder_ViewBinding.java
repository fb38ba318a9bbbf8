/*
 * Connects a NormalViewHolder to the views inside one inflated coupon item, and later releases
 * those links. The constructor looks up each of thirteen views by resource id in the source view
 * and stores it in the matching holder field. unbind clears the same fields and the stored holder
 * reference. Each instance is constructed once and then unbound at most one time.
 */
package com.gt.magicbox.coupon.new_impl;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;
import com.gt.magicbox.utils.view.CutOffLineView;

/**
 * Implements ButterKnife's Unbinder, so the object returned from binding the holder can undo that
 * binding later.
 */
public class NewDistributeCouponFragmentAdapter$NormalViewHolder_ViewBinding implements Unbinder {
	public NewDistributeCouponFragmentAdapter$NormalViewHolder_ViewBinding(final NewDistributeCouponFragmentAdapter.NormalViewHolder target,
			View source) {
		// The holder is kept so that unbind can reach the same fields; a null value later marks
		// the bindings as released.
		this.target = target;
		
		// Each lookup throws IllegalStateException, naming the field given in the quoted
		// description, if the id is absent from the item layout or the view found is not of the
		// requested class. A layout change that drops or retypes one of these views therefore
		// fails here, when the holder is created, rather than as a null later.
		target.newDistributeCouponFragment_item_textView_type_mainText = Utils.findRequiredViewAsType(source, R.id.newDistributeCouponFragment_item_textView_type_mainText, "field 'newDistributeCouponFragment_item_textView_type_mainText'", TextView.class);
		target.newDistributeCouponFragment_item_textView_type_secondText = Utils.findRequiredViewAsType(source, R.id.newDistributeCouponFragment_item_textView_type_secondText, "field 'newDistributeCouponFragment_item_textView_type_secondText'", TextView.class);
		target.newDistributeCouponFragment_item_textView_date = Utils.findRequiredViewAsType(source, R.id.newDistributeCouponFragment_item_textView_date, "field 'newDistributeCouponFragment_item_textView_date'", TextView.class);
		target.newDistributeCouponFragment_item_relativeLayout_yhq1 = Utils.findRequiredViewAsType(source, R.id.newDistributeCouponFragment_item_relativeLayout_yhq1, "field 'newDistributeCouponFragment_item_relativeLayout_yhq1'", RelativeLayout.class);
		target.newDistributeCouponFragment_item_textView_usage_scenario = Utils.findRequiredViewAsType(source, R.id.newDistributeCouponFragment_item_textView_usage_scenario, "field 'newDistributeCouponFragment_item_textView_usage_scenario'", TextView.class);
		target.newDistributeCouponFragment_item_textView_title = Utils.findRequiredViewAsType(source, R.id.newDistributeCouponFragment_item_textView_title, "field 'newDistributeCouponFragment_item_textView_title'", TextView.class);
		target.newDistributeCouponFragment_item_cutOffLineView = Utils.findRequiredViewAsType(source, R.id.newDistributeCouponFragment_item_cutOffLineView, "field 'newDistributeCouponFragment_item_cutOffLineView'", CutOffLineView.class);
		target.newDistributeCouponFragment_item_relativeLayout_yhq2 = Utils.findRequiredViewAsType(source, R.id.newDistributeCouponFragment_item_relativeLayout_yhq2, "field 'newDistributeCouponFragment_item_relativeLayout_yhq2'", RelativeLayout.class);
		target.newDistributeCouponFragment_item_textView_use_text = Utils.findRequiredViewAsType(source, R.id.newDistributeCouponFragment_item_textView_use_text, "field 'newDistributeCouponFragment_item_textView_use_text'", TextView.class);
		target.newDistributeCouponFragment_item_textView_use_second_text = Utils.findRequiredViewAsType(source, R.id.newDistributeCouponFragment_item_textView_use_second_text, "field 'newDistributeCouponFragment_item_textView_use_second_text'", TextView.class);
		target.newDistributeCouponFragment_item_relativeLayout_yhq3 = Utils.findRequiredViewAsType(source, R.id.newDistributeCouponFragment_item_relativeLayout_yhq3, "field 'newDistributeCouponFragment_item_relativeLayout_yhq3'", RelativeLayout.class);
		target.newDistributeCouponFragment_item_linearLayout_no_more = Utils.findRequiredViewAsType(source, R.id.newDistributeCouponFragment_item_linearLayout_no_more, "field 'newDistributeCouponFragment_item_linearLayout_no_more'", LinearLayout.class);
		target.newDistributeCouponFragment_item_imageView_mark = Utils.findRequiredViewAsType(source, R.id.newDistributeCouponFragment_item_imageView_mark, "field 'newDistributeCouponFragment_item_imageView_mark'", ImageView.class);
	}
	
	@Override
	public void unbind() {
		// Copying the holder to a local before clearing this.target lets the fields below still be
		// nulled through it.
		NewDistributeCouponFragmentAdapter.NormalViewHolder target = this.target;
		// A second unbind finds target null and fails loudly rather than doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		// Nulling each field drops the holder's references to the item's views; binding code in
		// the adapter that touched these fields afterwards would throw NullPointerException.
		target.newDistributeCouponFragment_item_textView_type_mainText = null;
		target.newDistributeCouponFragment_item_textView_type_secondText = null;
		target.newDistributeCouponFragment_item_textView_date = null;
		target.newDistributeCouponFragment_item_relativeLayout_yhq1 = null;
		target.newDistributeCouponFragment_item_textView_usage_scenario = null;
		target.newDistributeCouponFragment_item_textView_title = null;
		target.newDistributeCouponFragment_item_cutOffLineView = null;
		target.newDistributeCouponFragment_item_relativeLayout_yhq2 = null;
		target.newDistributeCouponFragment_item_textView_use_text = null;
		target.newDistributeCouponFragment_item_textView_use_second_text = null;
		target.newDistributeCouponFragment_item_relativeLayout_yhq3 = null;
		target.newDistributeCouponFragment_item_linearLayout_no_more = null;
		target.newDistributeCouponFragment_item_imageView_mark = null;
	}
	
	/**
	 * Non-null from construction until unbind; it is the only state this binding keeps.
	 */
	private NewDistributeCouponFragmentAdapter.NormalViewHolder target;
}
