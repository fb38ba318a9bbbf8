/*
 * ButterKnife view binding for the QR code fragment. It fills the fragment's image and tip fields
 * from the inflated layout and sets them back to null on unbind.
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

public class CouponAppletQrCodeFragment_ViewBinding implements Unbinder {
  private CouponAppletQrCodeFragment target;

  @UiThread
  public CouponAppletQrCodeFragment_ViewBinding(CouponAppletQrCodeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, so the layout must contain both ids.
    target.mainCouponQrCodeIv = Utils.findRequiredViewAsType(source, R.id.main_coupon_qr_code_iv, "field 'mainCouponQrCodeIv'", ImageView.class);
    target.mainCouponQrCodeTipTv = Utils.findRequiredViewAsType(source, R.id.main_coupon_qr_code_tip_tv, "field 'mainCouponQrCodeTipTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponAppletQrCodeFragment target = this.target;
    // A second unbind call throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainCouponQrCodeIv = null;
    target.mainCouponQrCodeTipTv = null;
  }
}
