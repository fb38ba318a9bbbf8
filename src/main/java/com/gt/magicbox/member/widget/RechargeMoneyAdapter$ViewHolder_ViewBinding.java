/*
 * Binds the single name_item button of a recharge-amount cell to the holder's button field and
 * nulls it on unbind, which throws on a second call because the reference is cleared first.
 */
package com.gt.magicbox.member.widget;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class RechargeMoneyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RechargeMoneyAdapter.ViewHolder target;

  @UiThread
  public RechargeMoneyAdapter$ViewHolder_ViewBinding(RechargeMoneyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Butter Knife throws here if the inflated cell has no view under name_item.
    target.button = Utils.findRequiredViewAsType(source, R.id.name_item, "field 'button'", Button.class);
  }

  @Override
  public void unbind() {
    RechargeMoneyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
  }
}
