/*
 * Connects the detail popup's fields and click handling to the inflated view. The constructor
 * looks up each required view by id, type-checks it into the popup's field, and sends clicks on
 * the root, the cancel row and the QR code area to onViewClicked. unbind reverses this exactly
 * once, clearing the fields and detaching the three listeners. The constructor runs from
 * ButterKnife.bind in the popup's constructor, so every id must already be present in source.
 */
package com.gt.magicbox.coupon.new_impl.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class CouponDetailPopupWindow_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, and null afterwards marks this binding as spent.
     */
    private CouponDetailPopupWindow target;

    /**
     * Kept only so unbind can detach their listeners, since these three are the only views given
     * one.
     */
    private View contentViewView;
    private View cancelView;
    private View qrcodeView;

    public CouponDetailPopupWindow_ViewBinding(CouponDetailPopupWindow target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException, built from the description string,
        // when the id is absent from source, so a layout missing any of these ids fails at
        // construction.
        view = Utils.findRequiredView(source, R.id.contentView, "field 'contentView' and method 'onViewClicked'");
        // castView throws if the found view is not a RelativeLayout, reporting the same field
        // description.
        target.contentView = Utils.castView(view, R.id.contentView, "field 'contentView'", RelativeLayout.class);
        contentViewView = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks on any debounced view
        // until the main thread has posted back, so a quick double tap calls onViewClicked only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The anonymous class captures the constructor parameter, not the field, so
                // clearing this.target does not cut it off; unbind removes the listener for that
                // reason.
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType combines the lookup and the type check for views that only need a
        // field and no listener.
        target.pop_coupon_detail_textView_title = Utils.findRequiredViewAsType(source, R.id.pop_coupon_detail_textView_title, "field 'pop_coupon_detail_textView_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.pop_coupon_detail_linearLayout_cancel, "field 'pop_coupon_detail_linearLayout_cancel' and method 'onViewClicked'");
        target.pop_coupon_detail_linearLayout_cancel = Utils.castView(view, R.id.pop_coupon_detail_linearLayout_cancel, "field 'pop_coupon_detail_linearLayout_cancel'", LinearLayout.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.pop_coupon_detail_imageView = Utils.findRequiredViewAsType(source, R.id.pop_coupon_detail_imageView, "field 'pop_coupon_detail_imageView'", ImageView.class);
        target.pop_coupon_detail_textView_date = Utils.findRequiredViewAsType(source, R.id.pop_coupon_detail_textView_date, "field 'pop_coupon_detail_textView_date'", TextView.class);
        target.pop_coupon_detail_textView_usage_scenario = Utils.findRequiredViewAsType(source, R.id.pop_coupon_detail_textView_usage_scenario, "field 'pop_coupon_detail_textView_usage_scenario'", TextView.class);
        target.pop_coupon_detail_textView_use_time = Utils.findRequiredViewAsType(source, R.id.pop_coupon_detail_textView_use_time, "field 'pop_coupon_detail_textView_use_time'", TextView.class);
        target.pop_coupon_detail_textView_offer_details = Utils.findRequiredViewAsType(source, R.id.pop_coupon_detail_textView_offer_details, "field 'pop_coupon_detail_textView_offer_details'", TextView.class);
        view = Utils.findRequiredView(source, R.id.pop_coupon_detail_relativeLayout_qrcode, "field 'pop_coupon_detail_relativeLayout_qrcode' and method 'onViewClicked'");
        target.pop_coupon_detail_relativeLayout_qrcode = Utils.castView(view, R.id.pop_coupon_detail_relativeLayout_qrcode, "field 'pop_coupon_detail_relativeLayout_qrcode'", RelativeLayout.class);
        qrcodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.pop_coupon_detail_textView_image_detail = Utils.findRequiredViewAsType(source, R.id.pop_coupon_detail_textView_image_detail, "field 'pop_coupon_detail_textView_image_detail'", TextView.class);
        target.pop_coupon_detail_textView_legal_holiday = Utils.findRequiredViewAsType(source, R.id.pop_coupon_detail_textView_legal_holiday, "field 'pop_coupon_detail_textView_legal_holiday'", TextView.class);
        target.pop_coupon_detail_textView_week = Utils.findRequiredViewAsType(source, R.id.pop_coupon_detail_textView_week, "field 'pop_coupon_detail_textView_week'", TextView.class);
        target.pop_coupon_detail_textView_other_time = Utils.findRequiredViewAsType(source, R.id.pop_coupon_detail_textView_other_time, "field 'pop_coupon_detail_textView_other_time'", TextView.class);
        target.pop_coupon_detail_textView_available_hours = Utils.findRequiredViewAsType(source, R.id.pop_coupon_detail_textView_available_hours, "field 'pop_coupon_detail_textView_available_hours'", TextView.class);
    }

    @Override
    public void unbind() {
        CouponDetailPopupWindow target = this.target;
        // A second unbind throws instead of silently repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on the popup's getters return null, so code that still holds the popup must
        // not fill it in after unbind.
        target.contentView = null;
        target.pop_coupon_detail_textView_title = null;
        target.pop_coupon_detail_linearLayout_cancel = null;
        target.pop_coupon_detail_imageView = null;
        target.pop_coupon_detail_textView_date = null;
        target.pop_coupon_detail_textView_usage_scenario = null;
        target.pop_coupon_detail_textView_use_time = null;
        target.pop_coupon_detail_textView_offer_details = null;
        target.pop_coupon_detail_relativeLayout_qrcode = null;
        target.pop_coupon_detail_textView_image_detail = null;
        target.pop_coupon_detail_textView_legal_holiday = null;
        target.pop_coupon_detail_textView_week = null;
        target.pop_coupon_detail_textView_other_time = null;
        target.pop_coupon_detail_textView_available_hours = null;

        // Removing the listeners drops the view tree's references to the popup through the
        // anonymous classes.
        contentViewView.setOnClickListener(null);
        contentViewView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        qrcodeView.setOnClickListener(null);
        qrcodeView = null;
    }
}
