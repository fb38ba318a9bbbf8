/*
 * Connects CashPayFragment's view fields to the views of its layout and routes confirmPay clicks
 * to onViewClicked through ButterKnife's DebouncingOnClickListener. unbind reverses this once: it
 * clears the fields and the listener, and a second call throws IllegalStateException.
 */
package com.gt.magicbox.pay.new_pay;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class CashPayFragment_ViewBinding implements Unbinder {
  private CashPayFragment target;

  /**
   * Kept so unbind can remove the click listener from the same confirm button.
   */
  private View view7f0902bc;

  @UiThread
  public CashPayFragment_ViewBinding(final CashPayFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, naming the field in its
    // message.
    target.orderMoney = Utils.findRequiredViewAsType(source, R.id.orderMoney, "field 'orderMoney'", TextView.class);
    target.realPay = Utils.findRequiredViewAsType(source, R.id.realPay, "field 'realPay'", EditText.class);
    target.divideLine = Utils.findRequiredView(source, R.id.divideLine, "field 'divideLine'");
    target.chargeMoney = Utils.findRequiredViewAsType(source, R.id.chargeMoney, "field 'chargeMoney'", TextView.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", CardView.class);
    view = Utils.findRequiredView(source, R.id.confirmPay, "method 'onViewClicked'");
    view7f0902bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CashPayFragment target = this.target;
    // target is nulled first, so a second unbind hits this check instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderMoney = null;
    target.realPay = null;
    target.divideLine = null;
    target.chargeMoney = null;
    target.background = null;

    view7f0902bc.setOnClickListener(null);
    view7f0902bc = null;
  }
}
