/*
 * Assigns MealOrderRecordActivity's recycler view and loading layout from the layout by id, and
 * clears both on unbind; neither view gets a listener.
 */
package com.gt.magicbox.app.meal;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;
import com.gt.magicbox.widget.LoadingLayout;

public class MealOrderRecordActivity_ViewBinding implements Unbinder {
  private MealOrderRecordActivity target;

  public MealOrderRecordActivity_ViewBinding(MealOrderRecordActivity target) {
    // The decor view is the lookup root, so binding must come after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public MealOrderRecordActivity_ViewBinding(MealOrderRecordActivity target, View source) {
    this.target = target;

    target.mealOrderRecordRecyclerView = Utils.findRequiredViewAsType(source, R.id.meal_order_record_recyclerView, "field 'mealOrderRecordRecyclerView'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.meal_order_record_loading_layout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    MealOrderRecordActivity target = this.target;
    // Calling unbind twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mealOrderRecordRecyclerView = null;
    target.loadingLayout = null;
  }
}
