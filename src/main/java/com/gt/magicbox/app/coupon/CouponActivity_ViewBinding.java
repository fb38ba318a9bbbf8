package com.gt.magicbox.app.coupon;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.gt.magicbox.R;
import com.gt.magicbox.app.widget.CustomScrollViewPager;

/**
 * Binds CouponActivity's pager, tab bar and "coupons not enabled" panel.
 */
public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity target;

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target, View source) {
    this.target = target;
    target.appViewPager = Utils.findRequiredViewAsType(source, R.id.appViewPager, "field 'appViewPager'", CustomScrollViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.couponEnableLayout = Utils.findRequiredViewAsType(source, R.id.couponEnableLayout, "field 'couponEnableLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appViewPager = null;
    target.tabLayout = null;
    target.couponEnableLayout = null;
  }
}
