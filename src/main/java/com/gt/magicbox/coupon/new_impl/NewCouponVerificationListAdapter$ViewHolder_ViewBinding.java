/*
 * Connects one row of the verification list to its holder: the constructor finds the four
 * TextViews by ID inside the row view and stores them in the holder's fields, and unbind clears
 * them again. The binding keeps its own reference to the holder, so unbind can run once and a
 * second call fails.
 */
package com.gt.magicbox.coupon.new_impl;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class NewCouponVerificationListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null to mark the binding as spent.
   */
  private NewCouponVerificationListAdapter.ViewHolder target;

  public NewCouponVerificationListAdapter$ViewHolder_ViewBinding(
      NewCouponVerificationListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the row layout has no view with this ID, or if the
    // view is not a TextView.
    target.newCouponVerificationItemTextViewUsageScenario = Utils.findRequiredViewAsType(source, R.id.newCouponVerification_item_textView_usage_scenario, "field 'newCouponVerificationItemTextViewUsageScenario'", TextView.class);
    target.newCouponVerificationItemTextViewDate = Utils.findRequiredViewAsType(source, R.id.newCouponVerification_item_textView_date, "field 'newCouponVerificationItemTextViewDate'", TextView.class);
    target.newCouponVerificationItemTextViewTitle = Utils.findRequiredViewAsType(source, R.id.newCouponVerification_item_textView_title, "field 'newCouponVerificationItemTextViewTitle'", TextView.class);
    target.newCouponVerificationItemTextViewCode = Utils.findRequiredViewAsType(source, R.id.newCouponVerification_item_textView_code, "field 'newCouponVerificationItemTextViewCode'", TextView.class);
  }

  @Override
  public void unbind() {
    NewCouponVerificationListAdapter.ViewHolder target = this.target;
    // Guarding on the stored reference makes a repeated unbind throw instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the state counts as cleared even
    // though the holder is still reachable through the local variable.
    this.target = null;

    target.newCouponVerificationItemTextViewUsageScenario = null;
    target.newCouponVerificationItemTextViewDate = null;
    target.newCouponVerificationItemTextViewTitle = null;
    target.newCouponVerificationItemTextViewCode = null;
  }
}
