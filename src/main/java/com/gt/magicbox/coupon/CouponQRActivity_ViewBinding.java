/*
 * Connects CouponQRActivity's views to its fields and its click handler. The two-argument
 * constructor looks up the QR image, the name text and the confirm button in the source view and
 * forwards debounced button clicks to onViewClicked. unbind reverses these steps, and the
 * one-argument constructor uses the activity's decor view as the source.
 */
package com.gt.magicbox.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class CouponQRActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then marks the binding as released.
     */
    private CouponQRActivity target;

    private View couponOkView;

    public CouponQRActivity_ViewBinding(CouponQRActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CouponQRActivity_ViewBinding(final CouponQRActivity target, View source) {
        this.target = target;

        target.qrCodeIv = Utils.findRequiredViewAsType(source, R.id.distribute_coupon_qrcode_iv, "field 'qrCodeIv'", ImageView.class);
        target.qrName = Utils.findRequiredViewAsType(source, R.id.distribute_coupon_qr_name, "field 'qrName'", TextView.class);
        couponOkView = Utils.findRequiredView(source, R.id.coupon_ok, "method 'onViewClicked'");
        couponOkView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CouponQRActivity target = this.target;
        // A second call to unbind throws instead of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.qrCodeIv = null;
        target.qrName = null;

        // Removing the listener drops its reference to the activity, so the button no longer holds
        // it after unbinding.
        couponOkView.setOnClickListener(null);
        couponOkView = null;
    }
}
