/*
 * Binds the activity's views and click handlers from a source view and clears them again on
 * unbind. The one-argument constructor uses the window's decor view as the source. Each of the
 * four clickable views gets a DebouncingOnClickListener that forwards to onViewClicked, and the
 * views are kept in fields so unbind can remove those listeners. unbind nulls the target's view
 * fields and throws if the bindings have already been cleared.
 */
package com.gt.magicbox.app.coupon.distribute.detail.pg_coupon;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.gt.magicbox.R;

public class PackageCouponQrCodeActivity_ViewBinding implements Unbinder {
    private PackageCouponQrCodeActivity target;

    /**
     * These references exist only so unbind can detach the click listeners after the target's
     * fields are cleared.
     */
    private View leftBottomLayoutView;
    private View centerBottomLayoutView;
    private View rightBottomLayoutView;
    private View bottomShareTipView;

    @UiThread
    public PackageCouponQrCodeActivity_ViewBinding(PackageCouponQrCodeActivity target) {
        // Binding against the decor view reaches every view in the activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PackageCouponQrCodeActivity_ViewBinding(final PackageCouponQrCodeActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method so a missing view produces a readable
        // error.
        view = Utils.findRequiredView(source, R.id.leftBottomLayout, "field 'leftBottomLayout' and method 'onViewClicked'");
        target.leftBottomLayout = Utils.castView(view, R.id.leftBottomLayout, "field 'leftBottomLayout'", LinearLayout.class);
        leftBottomLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.centerBottomLayout, "field 'centerBottomLayout' and method 'onViewClicked'");
        target.centerBottomLayout = Utils.castView(view, R.id.centerBottomLayout, "field 'centerBottomLayout'", LinearLayout.class);
        centerBottomLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rightBottomLayout, "field 'rightBottomLayout' and method 'onViewClicked'");
        target.rightBottomLayout = Utils.castView(view, R.id.rightBottomLayout, "field 'rightBottomLayout'", LinearLayout.class);
        rightBottomLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.bottomShareLayout = Utils.findRequiredViewAsType(source, R.id.bottomShareLayout, "field 'bottomShareLayout'", RelativeLayout.class);
        target.mainCouponQrCodeTb = Utils.findRequiredViewAsType(source, R.id.main_coupon_qr_code_tb, "field 'mainCouponQrCodeTb'", TabLayout.class);
        target.mainCouponQrCodeVp = Utils.findRequiredViewAsType(source, R.id.main_coupon_qr_code_vp, "field 'mainCouponQrCodeVp'", ViewPager2.class);
        // This view is bound for its click only; the target has no field for it.
        view = Utils.findRequiredView(source, R.id.bottom_share_tip_tv, "method 'onViewClicked'");
        bottomShareTipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PackageCouponQrCodeActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing the bindings
        // again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.leftBottomLayout = null;
        target.centerBottomLayout = null;
        target.rightBottomLayout = null;
        target.bottomShareLayout = null;
        target.mainCouponQrCodeTb = null;
        target.mainCouponQrCodeVp = null;

        // Listeners are removed so the views no longer hold the forwarding closures, which
        // reference the target.
        leftBottomLayoutView.setOnClickListener(null);
        leftBottomLayoutView = null;
        centerBottomLayoutView.setOnClickListener(null);
        centerBottomLayoutView = null;
        rightBottomLayoutView.setOnClickListener(null);
        rightBottomLayoutView = null;
        bottomShareTipView.setOnClickListener(null);
        bottomShareTipView = null;
    }
}
