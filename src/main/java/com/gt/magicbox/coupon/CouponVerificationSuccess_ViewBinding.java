/*
 * Binds the labels and the confirm button of CouponVerificationSuccess to its fields and sends
 * confirm clicks to the activity's no-argument onViewClicked. unbind nulls the fields, detaches
 * the listener, and throws if called a second time.
 */
package com.gt.magicbox.coupon;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class CouponVerificationSuccess_ViewBinding implements Unbinder {
  private CouponVerificationSuccess target;

  private View viewConfirmButton;

  public CouponVerificationSuccess_ViewBinding(CouponVerificationSuccess target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required and typed, so a missing id or a view of the wrong class fails here.
   */
  public CouponVerificationSuccess_ViewBinding(final CouponVerificationSuccess target,
      View source) {
    this.target = target;

    View view;
    target.customerBalance = Utils.findRequiredViewAsType(source, R.id.customer_balance, "field 'customerBalance'", TextView.class);
    target.customRecharge = Utils.findRequiredViewAsType(source, R.id.custom_recharge, "field 'customRecharge'", TextView.class);
    target.customerSuccessTip = Utils.findRequiredViewAsType(source, R.id.customer_success_tip, "field 'customerSuccessTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirmButton, "field 'confirmButton' and method 'onViewClicked'");
    target.confirmButton = Utils.castView(view, R.id.confirmButton, "field 'confirmButton'", Button.class);
    viewConfirmButton = view;
    // Debounced by ButterKnife, so a quick double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.cashierBalance = Utils.findRequiredViewAsType(source, R.id.cashier_balance, "field 'cashierBalance'", TextView.class);
    target.cashierRecharge = Utils.findRequiredViewAsType(source, R.id.cashier_recharge, "field 'cashierRecharge'", TextView.class);
    target.cashierSuccessTip = Utils.findRequiredViewAsType(source, R.id.cashier_success_tip, "field 'cashierSuccessTip'", TextView.class);
  }

  @Override
  public void unbind() {
    CouponVerificationSuccess target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customerBalance = null;
    target.customRecharge = null;
    target.customerSuccessTip = null;
    target.confirmButton = null;
    target.cashierBalance = null;
    target.cashierRecharge = null;
    target.cashierSuccessTip = null;

    // The button's listener is cleared through the stored view because the target's confirmButton
    // field was nulled just above.
    viewConfirmButton.setOnClickListener(null);
    viewConfirmButton = null;
  }
}
