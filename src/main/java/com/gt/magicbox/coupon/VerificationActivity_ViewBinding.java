/*
 * Wires VerificationActivity's view fields to the views of its layout and routes taps on its two
 * buttons to the activity's onViewClicked. The constructor looks up each view by id, casts it to
 * the field's type, and keeps the two clickable views in view7f090266 and view7f0901d4. unbind
 * later nulls every field the constructor set and detaches those two listeners, so it must run at
 * most once per binding.
 */
package com.gt.magicbox.coupon;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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

public class VerificationActivity_ViewBinding implements Unbinder {
  private VerificationActivity target;

  private View view7f090266;

  private View view7f0901d4;

  @UiThread
  public VerificationActivity_ViewBinding(VerificationActivity target) {
    // Searches the window's decor view, so the activity's content layout must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerificationActivity_ViewBinding(final VerificationActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the quoted field when the id is
    // absent or the view has another class. A layout change must therefore keep all sixteen ids
    // with these view classes.
    target.imageHead = Utils.findRequiredViewAsType(source, R.id.image_head, "field 'imageHead'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.cardType = Utils.findRequiredViewAsType(source, R.id.card_type, "field 'cardType'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", TextView.class);
    target.memberInfoLayout = Utils.findRequiredViewAsType(source, R.id.member_info_layout, "field 'memberInfoLayout'", RelativeLayout.class);
    target.orderMoneyTextView = Utils.findRequiredViewAsType(source, R.id.order_money, "field 'orderMoneyTextView'", TextView.class);
    target.couponView = Utils.findRequiredViewAsType(source, R.id.coupon_view, "field 'couponView'", RecyclerView.class);
    target.fenCoinView = Utils.findRequiredViewAsType(source, R.id.fen_coin_view, "field 'fenCoinView'", RecyclerView.class);
    target.textPaidInAmount = Utils.findRequiredViewAsType(source, R.id.text_paid_in_amount, "field 'textPaidInAmount'", TextView.class);
    View view;
    // The button is found as a plain View and cast afterwards, so the same reference can be kept
    // for unbind to clear its listener.
    view = Utils.findRequiredView(source, R.id.chose_pay, "field 'chosePay' and method 'onViewClicked'");
    target.chosePay = Utils.castView(view, R.id.chose_pay, "field 'chosePay'", Button.class);
    view7f090266 = view;
    // ButterKnife's DebouncingOnClickListener drops a tap that arrives before the previous one has
    // been dispatched. Both buttons call the same onViewClicked, which must tell them apart by the
    // view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", Button.class);
    view7f0901d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.discountInfo = Utils.findRequiredViewAsType(source, R.id.discountInfo, "field 'discountInfo'", TextView.class);
    target.couponInfo = Utils.findRequiredViewAsType(source, R.id.couponInfo, "field 'couponInfo'", TextView.class);
    target.couponLayout = Utils.findRequiredViewAsType(source, R.id.couponLayout, "field 'couponLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerificationActivity target = this.target;
    // target is copied to a local and the member is nulled just after this check. A second unbind
    // therefore fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageHead = null;
    target.name = null;
    target.cardType = null;
    target.phone = null;
    target.right = null;
    target.memberInfoLayout = null;
    target.orderMoneyTextView = null;
    target.couponView = null;
    target.fenCoinView = null;
    target.textPaidInAmount = null;
    target.chosePay = null;
    target.cancel = null;
    target.money = null;
    target.discountInfo = null;
    target.couponInfo = null;
    target.couponLayout = null;

    view7f090266.setOnClickListener(null);
    view7f090266 = null;
    view7f0901d4.setOnClickListener(null);
    view7f0901d4 = null;
  }
}
