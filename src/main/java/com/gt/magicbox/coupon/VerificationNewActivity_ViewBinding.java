/*
 * Binds VerificationNewActivity's thirty-four view fields to its layout, among them three
 * SwitchButton toggles and a coupon RecyclerView, and sends taps on the chose_pay button to the
 * activity's onViewClicked. The constructor resolves each field from the source view by id and
 * expected class. unbind later nulls all of them and detaches the button's listener, and a second
 * unbind throws.
 */
package com.gt.magicbox.coupon;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;
import com.suke.widget.SwitchButton;

public class VerificationNewActivity_ViewBinding implements Unbinder {
  private VerificationNewActivity target;

  /**
   * Holds the chose_pay view so unbind can remove the click listener it was given. It is the only
   * view kept because it is the only one that gets a listener.
   */
  private View view7f090266;

  @UiThread
  public VerificationNewActivity_ViewBinding(VerificationNewActivity target) {
    // Uses the decor view, so the layout must be inflated into the window first; otherwise the
    // first lookup, nickName, throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerificationNewActivity_ViewBinding(final VerificationNewActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws IllegalStateException with the quoted field
    // text. Fields bound before the failing line stay assigned on the activity.
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.nickNameLayout = Utils.findRequiredViewAsType(source, R.id.nickNameLayout, "field 'nickNameLayout'", RelativeLayout.class);
    target.totalMoney = Utils.findRequiredViewAsType(source, R.id.totalMoney, "field 'totalMoney'", TextView.class);
    target.totalMoneyLayout = Utils.findRequiredViewAsType(source, R.id.totalMoneyLayout, "field 'totalMoneyLayout'", RelativeLayout.class);
    target.memberDiscount = Utils.findRequiredViewAsType(source, R.id.memberDiscount, "field 'memberDiscount'", TextView.class);
    // The switch fields are cast to com.suke.widget.SwitchButton, so replacing that widget in the
    // layout with another switch class would make this lookup throw.
    target.discountSwitchButton = Utils.findRequiredViewAsType(source, R.id.discountSwitchButton, "field 'discountSwitchButton'", SwitchButton.class);
    target.discountLayout = Utils.findRequiredViewAsType(source, R.id.discountLayout, "field 'discountLayout'", RelativeLayout.class);
    target.couponTotal = Utils.findRequiredViewAsType(source, R.id.couponTotal, "field 'couponTotal'", TextView.class);
    // VerificationActivity's binding uses the same coupon_view id and RecyclerView type. Each
    // layout must keep that id on a RecyclerView for its own binding to succeed.
    target.couponView = Utils.findRequiredViewAsType(source, R.id.coupon_view, "field 'couponView'", RecyclerView.class);
    target.couponLayout = Utils.findRequiredViewAsType(source, R.id.couponLayout, "field 'couponLayout'", RelativeLayout.class);
    target.fenCoinTextView = Utils.findRequiredViewAsType(source, R.id.fenCoinTextView, "field 'fenCoinTextView'", TextView.class);
    target.fenCoinSwitchButton = Utils.findRequiredViewAsType(source, R.id.fenCoinSwitchButton, "field 'fenCoinSwitchButton'", SwitchButton.class);
    target.fenCoinLayout = Utils.findRequiredViewAsType(source, R.id.fenCoinLayout, "field 'fenCoinLayout'", RelativeLayout.class);
    target.integrateTextView = Utils.findRequiredViewAsType(source, R.id.integrateTextView, "field 'integrateTextView'", TextView.class);
    target.integrateSwitchButton = Utils.findRequiredViewAsType(source, R.id.integrateSwitchButton, "field 'integrateSwitchButton'", SwitchButton.class);
    target.integrateLayout = Utils.findRequiredViewAsType(source, R.id.integrateLayout, "field 'integrateLayout'", RelativeLayout.class);
    // Only the discount row of the breakdown binds a left-hand TextView. The coupon, fen-coin and
    // integrate rows bind just their right-hand text and their layout.
    target.calcDiscountLeft = Utils.findRequiredViewAsType(source, R.id.calcDiscountLeft, "field 'calcDiscountLeft'", TextView.class);
    target.calcDiscountRight = Utils.findRequiredViewAsType(source, R.id.calcDiscountRight, "field 'calcDiscountRight'", TextView.class);
    target.calcDiscountLayout = Utils.findRequiredViewAsType(source, R.id.calcDiscountLayout, "field 'calcDiscountLayout'", RelativeLayout.class);
    target.calcCouponRight = Utils.findRequiredViewAsType(source, R.id.calcCouponRight, "field 'calcCouponRight'", TextView.class);
    target.calcCouponLayout = Utils.findRequiredViewAsType(source, R.id.calcCouponLayout, "field 'calcCouponLayout'", RelativeLayout.class);
    target.calcFenCoinRight = Utils.findRequiredViewAsType(source, R.id.calcFenCoinRight, "field 'calcFenCoinRight'", TextView.class);
    target.calcFenCoinLayout = Utils.findRequiredViewAsType(source, R.id.calcFenCoinLayout, "field 'calcFenCoinLayout'", RelativeLayout.class);
    target.calcIntegrateRight = Utils.findRequiredViewAsType(source, R.id.calcIntegrateRight, "field 'calcIntegrateRight'", TextView.class);
    target.calcIntegrateLayout = Utils.findRequiredViewAsType(source, R.id.calcIntegrateLayout, "field 'calcIntegrateLayout'", RelativeLayout.class);
    target.detailLayout = Utils.findRequiredViewAsType(source, R.id.detailLayout, "field 'detailLayout'", LinearLayout.class);
    target.textPaidInAmount = Utils.findRequiredViewAsType(source, R.id.text_paid_in_amount, "field 'textPaidInAmount'", TextView.class);
    target.paidInAmountLayout = Utils.findRequiredViewAsType(source, R.id.paidInAmountLayout, "field 'paidInAmountLayout'", RelativeLayout.class);
    View view;
    // Found as a plain View and then cast, so the uncast reference can be stored for unbind.
    view = Utils.findRequiredView(source, R.id.chose_pay, "field 'chosePay' and method 'onViewClicked'");
    target.chosePay = Utils.castView(view, R.id.chose_pay, "field 'chosePay'", Button.class);
    view7f090266 = view;
    // Debouncing drops a tap that arrives before the previous one has been dispatched, so a burst
    // of taps reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Card type and balance are bound after the button. The order only matters for which fields
    // are already set if a later lookup throws.
    target.cardTypeInfo = Utils.findRequiredViewAsType(source, R.id.cardTypeInfo, "field 'cardTypeInfo'", TextView.class);
    target.cardTypeLayout = Utils.findRequiredViewAsType(source, R.id.cardTypeLayout, "field 'cardTypeLayout'", RelativeLayout.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    target.balanceLayout = Utils.findRequiredViewAsType(source, R.id.balanceLayout, "field 'balanceLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the member first means a second call reaches the check
    // with null and throws, instead of clearing views again.
    VerificationNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the activity's references to its views. Any activity code that
    // touches them after unbinding will hit a null.
    target.nickName = null;
    target.phone = null;
    target.nickNameLayout = null;
    target.totalMoney = null;
    target.totalMoneyLayout = null;
    target.memberDiscount = null;
    target.discountSwitchButton = null;
    target.discountLayout = null;
    target.couponTotal = null;
    target.couponView = null;
    target.couponLayout = null;
    target.fenCoinTextView = null;
    target.fenCoinSwitchButton = null;
    target.fenCoinLayout = null;
    target.integrateTextView = null;
    target.integrateSwitchButton = null;
    target.integrateLayout = null;
    target.calcDiscountLeft = null;
    target.calcDiscountRight = null;
    target.calcDiscountLayout = null;
    target.calcCouponRight = null;
    target.calcCouponLayout = null;
    target.calcFenCoinRight = null;
    target.calcFenCoinLayout = null;
    target.calcIntegrateRight = null;
    target.calcIntegrateLayout = null;
    target.detailLayout = null;
    target.textPaidInAmount = null;
    target.paidInAmountLayout = null;
    target.chosePay = null;
    target.cardTypeInfo = null;
    target.cardTypeLayout = null;
    target.balance = null;
    target.balanceLayout = null;

    // The listener is removed from the stored view because the anonymous listener holds the
    // activity as its target. The view reference is then dropped as well.
    view7f090266.setOnClickListener(null);
    view7f090266 = null;
  }
}
