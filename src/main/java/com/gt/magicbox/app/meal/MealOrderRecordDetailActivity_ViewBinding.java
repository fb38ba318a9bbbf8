/*
 * Generated ButterKnife binding that fills the activity's nine row fields from the inflated layout
 * and clears them again on unbind. The one-argument constructor searches the activity's whole
 * window, while the two-argument one searches any given root view. Each instance may be unbound
 * only once.
 */
package com.gt.magicbox.app.meal;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;
import com.gt.magicbox.widget.LineTextItemView;

public class MealOrderRecordDetailActivity_ViewBinding implements Unbinder {
  private MealOrderRecordDetailActivity target;

  @UiThread
  public MealOrderRecordDetailActivity_ViewBinding(MealOrderRecordDetailActivity target) {
    // Delegates with the decor view as root, so the activity's layout must already be set on the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MealOrderRecordDetailActivity_ViewBinding(MealOrderRecordDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent from the source view or the
    // view is not a LineTextItemView, so the layout and these fields must stay in step.
    target.mealRecordDetailNumber = Utils.findRequiredViewAsType(source, R.id.meal_record_detail_number, "field 'mealRecordDetailNumber'", LineTextItemView.class);
    target.mealRecordDetailTime = Utils.findRequiredViewAsType(source, R.id.meal_record_detail_time, "field 'mealRecordDetailTime'", LineTextItemView.class);
    target.mealRecordDetailPackage = Utils.findRequiredViewAsType(source, R.id.meal_record_detail_package, "field 'mealRecordDetailPackage'", LineTextItemView.class);
    target.mealRecordDetailRecycle = Utils.findRequiredViewAsType(source, R.id.meal_record_detail_recycle, "field 'mealRecordDetailRecycle'", LineTextItemView.class);
    target.mealRecordDetailHandsel = Utils.findRequiredViewAsType(source, R.id.meal_record_detail_handsel, "field 'mealRecordDetailHandsel'", LineTextItemView.class);
    target.mealRecordDetailPackageCost = Utils.findRequiredViewAsType(source, R.id.meal_record_detail_package_cost, "field 'mealRecordDetailPackageCost'", LineTextItemView.class);
    target.mealRecordDetailPayTime = Utils.findRequiredViewAsType(source, R.id.meal_record_detail_pay_time, "field 'mealRecordDetailPayTime'", LineTextItemView.class);
    target.mealRecordDetailPayCost = Utils.findRequiredViewAsType(source, R.id.meal_record_detail_pay_cost, "field 'mealRecordDetailPayCost'", LineTextItemView.class);
    target.mealRecordDetailPayWay = Utils.findRequiredViewAsType(source, R.id.meal_record_detail_pay_way, "field 'mealRecordDetailPayWay'", LineTextItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MealOrderRecordDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views of the destroyed layout.
    target.mealRecordDetailNumber = null;
    target.mealRecordDetailTime = null;
    target.mealRecordDetailPackage = null;
    target.mealRecordDetailRecycle = null;
    target.mealRecordDetailHandsel = null;
    target.mealRecordDetailPackageCost = null;
    target.mealRecordDetailPayTime = null;
    target.mealRecordDetailPayCost = null;
    target.mealRecordDetailPayWay = null;
  }
}
