/*
 * Connects a CouponGoodsAdapter.StateHolder to its row views. The constructor finds the image view
 * and text view by id in the inflated row and stores them on the holder. unbind clears those
 * fields again and can run only once.
 */
package com.gt.magicbox.app.coupon.distribute.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class CouponGoodsAdapter$StateHolder_ViewBinding implements Unbinder {
  private CouponGoodsAdapter.StateHolder target;

  public CouponGoodsAdapter$StateHolder_ViewBinding(CouponGoodsAdapter.StateHolder target,
      View source) {
    this.target = target;

    target.goodImageView = Utils.findRequiredViewAsType(source, R.id.goodImageView, "field 'goodImageView'", ImageView.class);
    target.goodTextView = Utils.findRequiredViewAsType(source, R.id.goodTextView, "field 'goodTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    CouponGoodsAdapter.StateHolder target = this.target;
    // A second unbind finds target already null and throws, so unbinding twice shows up as an
    // error instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodImageView = null;
    target.goodTextView = null;
  }
}
