/*
 * Wires the four views of an account row into an AccountSelectAdapter.StateHolder and clears them
 * again. The constructor looks up each view by id in the row's root view, casts it to the field's
 * type and stores it on the holder; ButterKnife's required lookup throws if an id is absent.
 * unbind() nulls the same fields and drops the held target.
 */
package com.gt.magicbox.login.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class AccountSelectAdapter$StateHolder_ViewBinding implements Unbinder {
  private AccountSelectAdapter.StateHolder target;

  public AccountSelectAdapter$StateHolder_ViewBinding(AccountSelectAdapter.StateHolder target,
      View source) {
    this.target = target;

    target.rightArrow = Utils.findRequiredViewAsType(source, R.id.rightArrow, "field 'rightArrow'", ImageView.class);
    target.itemIcon = Utils.findRequiredViewAsType(source, R.id.itemIcon, "field 'itemIcon'", ImageView.class);
    target.itemAccount = Utils.findRequiredViewAsType(source, R.id.itemAccount, "field 'itemAccount'", TextView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.itemName, "field 'itemName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSelectAdapter.StateHolder target = this.target;
    // A second unbind() finds the target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightArrow = null;
    target.itemIcon = null;
    target.itemAccount = null;
    target.itemName = null;
  }
}
