/*
 * Connects MealActivity to its layout. It looks up the nine view fields by id, checking each type,
 * and routes clicks on the record link, the buy area and the back icon to onViewClicked through
 * debouncing listeners. The three clicked views are kept so that unbind can detach their
 * listeners. unbind then nulls every bound field, and it may be called only once per instance.
 */
package com.gt.magicbox.app.meal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.gt.magicbox.R;

public class MealActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, which is how a second unbind call is detected.
   */
  private MealActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view; the same holds for the two
   * fields below.
   */
  private View view7f090f3e;

  private View view7f0908c3;

  private View view7f090800;

  public MealActivity_ViewBinding(MealActivity target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public MealActivity_ViewBinding(final MealActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails, with the quoted field name in its message, when the id is missing or the
    // view is of the wrong type.
    target.mealViewpager = Utils.findRequiredViewAsType(source, R.id.meal_viewpager, "field 'mealViewpager'", ViewPager.class);
    target.mealTabsLayout = Utils.findRequiredViewAsType(source, R.id.mealTabsLayout, "field 'mealTabsLayout'", TabLayout.class);
    target.rlMealLayout = Utils.findRequiredViewAsType(source, R.id.rl_meal_layout, "field 'rlMealLayout'", RelativeLayout.class);
    target.tvMealTitle = Utils.findRequiredViewAsType(source, R.id.tv_meal_title, "field 'tvMealTitle'", TextView.class);
    target.rlBottomMealLayout = Utils.findRequiredViewAsType(source, R.id.rl_bottom_meal_layout, "field 'rlBottomMealLayout'", LinearLayout.class);
    target.tvMealState = Utils.findRequiredViewAsType(source, R.id.tv_meal_state, "field 'tvMealState'", TextView.class);
    target.tvMealTime = Utils.findRequiredViewAsType(source, R.id.tv_meal_time, "field 'tvMealTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_meal_record, "field 'tvMealRecord' and method 'onViewClicked'");
    target.tvMealRecord = Utils.castView(view, R.id.tv_meal_record, "field 'tvMealRecord'", TextView.class);
    view7f090f3e = view;
    // The debouncing listener filters rapid repeated clicks before forwarding them to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_meal_state_layout, "field 'llMealStateLayout' and method 'onViewClicked'");
    target.llMealStateLayout = Utils.castView(view, R.id.ll_meal_state_layout, "field 'llMealStateLayout'", LinearLayout.class);
    view7f0908c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The back icon has no field on the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.iv_back_meal, "method 'onViewClicked'");
    view7f090800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MealActivity target = this.target;
    // Calling unbind twice fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mealViewpager = null;
    target.mealTabsLayout = null;
    target.rlMealLayout = null;
    target.tvMealTitle = null;
    target.rlBottomMealLayout = null;
    target.tvMealState = null;
    target.tvMealTime = null;
    target.tvMealRecord = null;
    target.llMealStateLayout = null;

    // Detaching the listeners drops the views' references back to the activity.
    view7f090f3e.setOnClickListener(null);
    view7f090f3e = null;
    view7f0908c3.setOnClickListener(null);
    view7f0908c3 = null;
    view7f090800.setOnClickListener(null);
    view7f090800 = null;
  }
}
