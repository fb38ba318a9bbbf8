/*
 * Wires a PaymentActivity to its view tree. One layout, two text views and two image views are
 * stored in activity fields. Four views send clicks to the activity's onViewClicked(View): the two
 * image views, plus two views that get no activity field at all. unbind() clears the fields and
 * detaches all four listeners exactly once, and a second call throws.
 */
package com.gt.magicbox.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class PaymentActivity_ViewBinding implements Unbinder {
  private PaymentActivity target;

  private View viewPaxDelNo;

  private View viewPaxDelRecommended;

  private View viewAppPaymentPaxSelectShop;

  private View viewAppPaymentPaxRecommended;

  public PaymentActivity_ViewBinding(PaymentActivity target) {
    // The decor view is used as the root, so the layout must be inflated into the window before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    this.target = target;

    View view;
    target.appPaymentPaxLayout = Utils.findRequiredViewAsType(source, R.id.app_payment_pax_layout, "field 'appPaymentPaxLayout'", LinearLayout.class);
    target.paxSelectNo = Utils.findRequiredViewAsType(source, R.id.pax_select_no, "field 'paxSelectNo'", TextView.class);
    target.paxRecommended = Utils.findRequiredViewAsType(source, R.id.pax_recommended, "field 'paxRecommended'", TextView.class);
    // The description text mentions both the field and the method, and it appears in the exception
    // if the id is absent.
    view = Utils.findRequiredView(source, R.id.pax_del_no, "field 'paxDelNo' and method 'onViewClicked'");
    target.paxDelNo = Utils.castView(view, R.id.pax_del_no, "field 'paxDelNo'", ImageView.class);
    viewPaxDelNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pax_del_recommended, "field 'paxDelRecommended' and method 'onViewClicked'");
    target.paxDelRecommended = Utils.castView(view, R.id.pax_del_recommended, "field 'paxDelRecommended'", ImageView.class);
    viewPaxDelRecommended = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view only takes clicks and is never stored on the activity. It is kept here solely so
    // that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.app_payment_pax_select_shop, "method 'onViewClicked'");
    viewAppPaymentPaxSelectShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_payment_pax_recommended, "method 'onViewClicked'");
    viewAppPaymentPaxRecommended = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PaymentActivity target = this.target;
    // The null check on the target is the only guard against a double unbind. The target is nulled
    // first, so any later call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appPaymentPaxLayout = null;
    target.paxSelectNo = null;
    target.paxRecommended = null;
    target.paxDelNo = null;
    target.paxDelRecommended = null;

    // Listeners are removed from all four views, including the two that have no activity field;
    // without this, those listeners would keep the activity referenced.
    viewPaxDelNo.setOnClickListener(null);
    viewPaxDelNo = null;
    viewPaxDelRecommended.setOnClickListener(null);
    viewPaxDelRecommended = null;
    viewAppPaymentPaxSelectShop.setOnClickListener(null);
    viewAppPaymentPaxSelectShop = null;
    viewAppPaymentPaxRecommended.setOnClickListener(null);
    viewAppPaymentPaxRecommended = null;
  }
}
