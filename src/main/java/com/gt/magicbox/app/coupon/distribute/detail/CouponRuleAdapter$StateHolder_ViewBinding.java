/*
 * Connects one rule row's holder to the icon, key and value views in its inflated row, and later
 * releases them. The target stays set from the constructor until the single unbind call.
 */
package com.gt.magicbox.app.coupon.distribute.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class CouponRuleAdapter$StateHolder_ViewBinding implements Unbinder {
  private CouponRuleAdapter.StateHolder target;

  @UiThread
  public CouponRuleAdapter$StateHolder_ViewBinding(CouponRuleAdapter.StateHolder target,
      View source) {
    this.target = target;

    // Each lookup searches only the given row view. It throws at once if the id is missing or the
    // view has another type, so the row layout must contain all three views.
    target.leftIcon = Utils.findRequiredViewAsType(source, R.id.leftIcon, "field 'leftIcon'", ImageView.class);
    target.rightKey = Utils.findRequiredViewAsType(source, R.id.rightKey, "field 'rightKey'", TextView.class);
    target.rightValue = Utils.findRequiredViewAsType(source, R.id.rightValue, "field 'rightValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponRuleAdapter.StateHolder target = this.target;
    // Calling unbind a second time fails here instead of running again on a cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftIcon = null;
    target.rightKey = null;
    target.rightValue = null;
  }
}
