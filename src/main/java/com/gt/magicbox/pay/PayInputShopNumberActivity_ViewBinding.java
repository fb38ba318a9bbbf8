/*
 * Connects PayInputShopNumberActivity to its layout: the constructor fills the shop-number
 * EditText and routes clicks on the confirm button to onViewClicked through a debouncing listener
 * that drops rapid repeats. unbind clears both and throws if it is called again.
 */
package com.gt.magicbox.pay;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class PayInputShopNumberActivity_ViewBinding implements Unbinder {
  private PayInputShopNumberActivity target;

  private View view7f090ae5;

  public PayInputShopNumberActivity_ViewBinding(PayInputShopNumberActivity target) {
    // The decor view of the activity's window is used as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public PayInputShopNumberActivity_ViewBinding(final PayInputShopNumberActivity target,
      View source) {
    this.target = target;

    View view;
    target.paxInputShopNumber = Utils.findRequiredViewAsType(source, R.id.pax_input_shop_number, "field 'paxInputShopNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pax_input_shop_confirm, "method 'onViewClicked'");
    // The button is held in a field so unbind can detach its listener.
    view7f090ae5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PayInputShopNumberActivity target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paxInputShopNumber = null;

    view7f090ae5.setOnClickListener(null);
    view7f090ae5 = null;
  }
}
