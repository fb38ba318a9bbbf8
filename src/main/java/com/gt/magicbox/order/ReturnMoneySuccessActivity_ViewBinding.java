/*
 * Connects ReturnMoneySuccessActivity to its layout by filling four view fields and sending clicks
 * on the confirm and print buttons to its onViewClicked. unbind then clears those fields and
 * removes both listeners. Each required lookup fails immediately if its id is missing or has the
 * wrong type.
 */
package com.gt.magicbox.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class ReturnMoneySuccessActivity_ViewBinding implements Unbinder {
  private ReturnMoneySuccessActivity target;

  private View view7f0902b8;

  private View view7f090b6f;

  /**
   * Uses the window's decor view as the root, so it must run after setContentView.
   */
  public ReturnMoneySuccessActivity_ViewBinding(ReturnMoneySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReturnMoneySuccessActivity_ViewBinding(final ReturnMoneySuccessActivity target,
      View source) {
    this.target = target;

    View view;
    target.finishImg = Utils.findRequiredViewAsType(source, R.id.finishImg, "field 'finishImg'", ImageView.class);
    target.textPaySuccess = Utils.findRequiredViewAsType(source, R.id.text_pay_success, "field 'textPaySuccess'", TextView.class);
    target.payNumber = Utils.findRequiredViewAsType(source, R.id.payNumber, "field 'payNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirmButton, "field 'confirmButton' and method 'onViewClicked'");
    target.confirmButton = Utils.castView(view, R.id.confirmButton, "field 'confirmButton'", Button.class);
    view7f0902b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // printButton gets a listener but no activity field, so view7f090b6f is the only reference
    // that lets unbind detach it.
    view = Utils.findRequiredView(source, R.id.printButton, "method 'onViewClicked'");
    view7f090b6f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ReturnMoneySuccessActivity target = this.target;
    // Clearing target makes unbind work only once; a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.finishImg = null;
    target.textPaySuccess = null;
    target.payNumber = null;
    target.confirmButton = null;

    // Removing the listeners drops their captured reference to the activity.
    view7f0902b8.setOnClickListener(null);
    view7f0902b8 = null;
    view7f090b6f.setOnClickListener(null);
    view7f090b6f = null;
  }
}
