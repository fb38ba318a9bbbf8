/*
 * Connects MealOrderActivity's view fields and clicks to its layout. The constructor looks up each
 * view by id under the given root, writes it straight into the activity's fields, and routes taps
 * on the commit button and the protocol link to onViewClicked. unbind undoes all of this; the
 * activity calls it from onDestroy.
 */
package com.gt.magicbox.app.meal;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class MealOrderActivity_ViewBinding implements Unbinder {
  private MealOrderActivity target;

  private View commitClickView;

  private View protocolClickView;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run, as
   * it does in MealOrderActivity.onCreate.
   */
  public MealOrderActivity_ViewBinding(MealOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MealOrderActivity_ViewBinding(final MealOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mealOrderImg = Utils.findRequiredViewAsType(source, R.id.meal_order_img, "field 'mealOrderImg'", ImageView.class);
    target.mealOrderTvPackage = Utils.findRequiredViewAsType(source, R.id.meal_order_tv_package, "field 'mealOrderTvPackage'", TextView.class);
    target.mealOrderTvDecs = Utils.findRequiredViewAsType(source, R.id.meal_order_tv_decs, "field 'mealOrderTvDecs'", TextView.class);
    target.mealOrderTvValue = Utils.findRequiredViewAsType(source, R.id.meal_order_tv_value, "field 'mealOrderTvValue'", TextView.class);
    target.mealOrderTvDiscountValue = Utils.findRequiredViewAsType(source, R.id.meal_order_tv_discount_value, "field 'mealOrderTvDiscountValue'", TextView.class);
    target.mealOrderRlDiscount = Utils.findRequiredViewAsType(source, R.id.meal_order_rl_discount, "field 'mealOrderRlDiscount'", RelativeLayout.class);
    target.mealOrderTvCost = Utils.findRequiredViewAsType(source, R.id.meal_order_tv_cost, "field 'mealOrderTvCost'", TextView.class);
    target.mealOlderTvTotalValue = Utils.findRequiredViewAsType(source, R.id.meal_older_tv_total_value, "field 'mealOlderTvTotalValue'", TextView.class);
    target.mealOlderBottomLayout = Utils.findRequiredViewAsType(source, R.id.meal_older_bottom_layout, "field 'mealOlderBottomLayout'", RelativeLayout.class);
    target.mealYearTabs = Utils.findRequiredViewAsType(source, R.id.mealYearTabs, "field 'mealYearTabs'", RadioGroup.class);
    // The agreement toggle is bound as a plain View because only its selected state is used.
    target.mealOrderCb = Utils.findRequiredView(source, R.id.meal_order_cb, "field 'mealOrderCb'");
    // The commit view is stored in btnOrderCommit and also given a click listener; it is kept in
    // commitClickView so unbind can remove that listener.
    view = Utils.findRequiredView(source, R.id.meal_older_bt_commit, "field 'btnOrderCommit' and method 'onViewClicked'");
    target.btnOrderCommit = Utils.castView(view, R.id.meal_older_bt_commit, "field 'btnOrderCommit'", Button.class);
    commitClickView = view;
    // DebouncingOnClickListener filters taps that come in quick succession before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.meal_order_tv_protocol, "method 'onViewClicked'");
    protocolClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MealOrderActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and listeners drops this object's references to the destroyed activity's
    // views.
    target.mealOrderImg = null;
    target.mealOrderTvPackage = null;
    target.mealOrderTvDecs = null;
    target.mealOrderTvValue = null;
    target.mealOrderTvDiscountValue = null;
    target.mealOrderRlDiscount = null;
    target.mealOrderTvCost = null;
    target.mealOlderTvTotalValue = null;
    target.mealOlderBottomLayout = null;
    target.mealYearTabs = null;
    target.mealOrderCb = null;
    target.btnOrderCommit = null;

    commitClickView.setOnClickListener(null);
    commitClickView = null;
    protocolClickView.setOnClickListener(null);
    protocolClickView = null;
  }
}
