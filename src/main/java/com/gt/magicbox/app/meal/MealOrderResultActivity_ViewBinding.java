/*
 * Generated ButterKnife binding for the purchase result screen. It assigns the end-time TextView
 * and routes clicks on the view-older button, the back-to-index button and the call text into the
 * activity's onViewClicked, which tells them apart by view id. The three clickable views are kept
 * in fields so that unbind can detach their listeners.
 */
package com.gt.magicbox.app.meal;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class MealOrderResultActivity_ViewBinding implements Unbinder {
  private MealOrderResultActivity target;

  private View viewBtMealViewOlder;

  private View viewBtMealBackIndex;

  private View viewTvMealCall;

  @UiThread
  public MealOrderResultActivity_ViewBinding(MealOrderResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MealOrderResultActivity_ViewBinding(final MealOrderResultActivity target, View source) {
    this.target = target;

    View view;
    target.tvMealEndTime = Utils.findRequiredViewAsType(source, R.id.tv_meal_end_time, "field 'tvMealEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_meal_view_older, "method 'onViewClicked'");
    viewBtMealViewOlder = view;
    // DebouncingOnClickListener is ButterKnife's listener that drops rapid repeated clicks before
    // they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_meal_back_index, "method 'onViewClicked'");
    viewBtMealBackIndex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_meal_call, "method 'onViewClicked'");
    viewTvMealCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MealOrderResultActivity target = this.target;
    // Throws on a second unbind, because the first unbind nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMealEndTime = null;

    // Removing the listeners releases their captured reference to the activity.
    viewBtMealViewOlder.setOnClickListener(null);
    viewBtMealViewOlder = null;
    viewBtMealBackIndex.setOnClickListener(null);
    viewBtMealBackIndex = null;
    viewTvMealCall.setOnClickListener(null);
    viewTvMealCall = null;
  }
}
