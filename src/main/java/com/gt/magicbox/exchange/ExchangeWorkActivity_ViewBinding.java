/*
 * Attaches a click on ExchangeWorkActivity's exchange_change view to the activity's no-argument
 * onViewClicked; unbind removes that listener.
 */
package com.gt.magicbox.exchange;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class ExchangeWorkActivity_ViewBinding implements Unbinder {
  private ExchangeWorkActivity target;

  private View viewExchangeChange;

  public ExchangeWorkActivity_ViewBinding(ExchangeWorkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExchangeWorkActivity_ViewBinding(final ExchangeWorkActivity target, View source) {
    this.target = target;

    View view;
    // Only the listener is attached, so no activity field receives this view; a missing id throws.
    view = Utils.findRequiredView(source, R.id.exchange_change, "method 'onViewClicked'");
    viewExchangeChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ExchangeWorkActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewExchangeChange.setOnClickListener(null);
    viewExchangeChange = null;
  }
}
