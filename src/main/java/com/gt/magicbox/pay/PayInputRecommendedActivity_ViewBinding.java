/*
 * Connects PayInputRecommendedActivity to its layout: the constructor fills the EditText field and
 * routes clicks on the confirm button to onViewClicked through a debouncing listener, so rapid
 * repeat taps are dropped. unbind reverses both steps and may run only once.
 */
package com.gt.magicbox.pay;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class PayInputRecommendedActivity_ViewBinding implements Unbinder {
  private PayInputRecommendedActivity target;

  private View view7f090ae4;

  public PayInputRecommendedActivity_ViewBinding(PayInputRecommendedActivity target) {
    // With no root view given, the lookup searches the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PayInputRecommendedActivity_ViewBinding(final PayInputRecommendedActivity target,
      View source) {
    this.target = target;

    View view;
    target.paxInputShopNumber = Utils.findRequiredViewAsType(source, R.id.pax_input_recommend, "field 'paxInputShopNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pax_input_recommend_confirm, "method 'onViewClicked'");
    // The button is kept in a field so unbind can remove its listener later.
    view7f090ae4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PayInputRecommendedActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paxInputShopNumber = null;

    view7f090ae4.setOnClickListener(null);
    view7f090ae4 = null;
  }
}
