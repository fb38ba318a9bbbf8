/*
 * Wires the new-member verification screen's views into the activity's fields and routes taps on
 * the confirm-pay button to the activity's onViewClicked method. The constructor looks up every
 * view under the given root and fails on any view that is missing or of the wrong type. Unbind
 * reverses this exactly once, nulling the fields and detaching the click listener.
 */
package com.gt.magicbox.app.coupon.distribute.ver;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class NewMemberVerActivity_ViewBinding implements Unbinder {
  private NewMemberVerActivity target;

  private View view7f0902bc;

  /**
   * Uses the window's decor view as the lookup root, so the activity must already have set its
   * content view.
   */
  public NewMemberVerActivity_ViewBinding(NewMemberVerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewMemberVerActivity_ViewBinding(final NewMemberVerActivity target, View source) {
    this.target = target;

    View view;
    target.headLogo = Utils.findRequiredViewAsType(source, R.id.headLogo, "field 'headLogo'", ImageView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parentView, "field 'parentView'", LinearLayout.class);
    target.realPay = Utils.findRequiredViewAsType(source, R.id.realPay, "field 'realPay'", TextView.class);
    target.discountMoneyTextView = Utils.findRequiredViewAsType(source, R.id.discountMoneyTextView, "field 'discountMoneyTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirmPay, "field 'confirmPay' and method 'onViewClicked'");
    target.confirmPay = Utils.castView(view, R.id.confirmPay, "field 'confirmPay'", Button.class);
    // Kept so that unbind can remove this listener later.
    view7f0902bc = view;
    // Debounced, so a burst of taps on confirm-pay triggers onViewClicked once rather than once
    // per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    NewMemberVerActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headLogo = null;
    target.nickName = null;
    target.phone = null;
    target.parentView = null;
    target.realPay = null;
    target.discountMoneyTextView = null;
    target.confirmPay = null;

    view7f0902bc.setOnClickListener(null);
    view7f0902bc = null;
  }
}
