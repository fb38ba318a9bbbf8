/*
 * Connects the activity's fields to its views: the constructors find seven views by ID and assign
 * them, and unbind sets the same fields back to null. Before unbind, the activity's fields hold
 * these views, and afterwards they are null. Unbind can run once, and a second call throws.
 */
package com.gt.magicbox.coupon.new_impl;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.gt.magicbox.R;

public class NewDistributeCouponActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, whose null check depends on this field being cleared.
   */
  private NewDistributeCouponActivity target;

  public NewDistributeCouponActivity_ViewBinding(NewDistributeCouponActivity target) {
    // With no view given, the search starts from the window's decor view, so any view in the
    // activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Finds the views from source, which must contain every ID listed below.
   */
  public NewDistributeCouponActivity_ViewBinding(NewDistributeCouponActivity target, View source) {
    this.target = target;

    // Any missing ID or wrong view type makes binding fail at once, before the activity can use a
    // null field.
    target.newDistributeCouponActivity_TabLayout = Utils.findRequiredViewAsType(source, R.id.newDistributeCouponActivity_TabLayout, "field 'newDistributeCouponActivity_TabLayout'", TabLayout.class);
    target.newDistributeCouponActivity_viewPager = Utils.findRequiredViewAsType(source, R.id.newDistributeCouponActivity_viewPager, "field 'newDistributeCouponActivity_viewPager'", ViewPager.class);
    target.newDistributeCouponActivity_relativeLayout_TabLayout = Utils.findRequiredViewAsType(source, R.id.newDistributeCouponActivity_relativeLayout_TabLayout, "field 'newDistributeCouponActivity_relativeLayout_TabLayout'", RelativeLayout.class);
    target.newDistributeCouponActivity_LinearLayout_TabLayout = Utils.findRequiredViewAsType(source, R.id.newDistributeCouponActivity_LinearLayout_TabLayout, "field 'newDistributeCouponActivity_LinearLayout_TabLayout'", LinearLayout.class);
    target.newDistributeCouponActivity_LinearLayout_cursor = Utils.findRequiredViewAsType(source, R.id.newDistributeCouponActivity_LinearLayout_cursor, "field 'newDistributeCouponActivity_LinearLayout_cursor'", LinearLayout.class);
    target.newDistributeCouponActivity_textView_cursorControlFromRightSide = Utils.findRequiredViewAsType(source, R.id.newDistributeCouponActivity_textView_cursorControlFromRightSide, "field 'newDistributeCouponActivity_textView_cursorControlFromRightSide'", TextView.class);
    target.newDistributeCouponActivity_textView_cursorControlFromLeftSide = Utils.findRequiredViewAsType(source, R.id.newDistributeCouponActivity_textView_cursorControlFromLeftSide, "field 'newDistributeCouponActivity_textView_cursorControlFromLeftSide'", TextView.class);
  }

  @Override
  public void unbind() {
    NewDistributeCouponActivity target = this.target;
    // A second unbind throws instead of clearing fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to these views, so code that reads them
    // after unbind sees null.
    target.newDistributeCouponActivity_TabLayout = null;
    target.newDistributeCouponActivity_viewPager = null;
    target.newDistributeCouponActivity_relativeLayout_TabLayout = null;
    target.newDistributeCouponActivity_LinearLayout_TabLayout = null;
    target.newDistributeCouponActivity_LinearLayout_cursor = null;
    target.newDistributeCouponActivity_textView_cursorControlFromRightSide = null;
    target.newDistributeCouponActivity_textView_cursorControlFromLeftSide = null;
  }
}
