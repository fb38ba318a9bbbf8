/*
 * Connects the views of CouponRecognitionActivity's layout to its fields and routes clicks on five
 * of those views to its onViewClicked. Each lookup is required, so a missing id or a wrong view
 * type fails at bind time instead of leaving a null field. The constructor stores the clickable
 * views, and unbind clears both the activity's fields and those listeners so no view keeps a
 * reference back to the activity.
 */
package com.gt.magicbox.coupon;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

/**
 * Holds the bound activity until unbind; a null target marks the bindings as already cleared.
 */
public class CouponRecognitionActivity_ViewBinding implements Unbinder {
  private CouponRecognitionActivity target;

  private View viewConfirm;

  private View viewSwitchScanCode;

  private View viewToolbarMemberAdd;

  private View viewGiveCoupon;

  private View viewToolbarBack;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * layout.
   */
  public CouponRecognitionActivity_ViewBinding(CouponRecognitionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CouponRecognitionActivity_ViewBinding(final CouponRecognitionActivity target, View source) {
    this.target = target;

    View view;
    target.inputEditText = Utils.findRequiredViewAsType(source, R.id.inputEditText, "field 'inputEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", Button.class);
    viewConfirm = view;
    // Clicks go through ButterKnife's debouncing listener, which ignores a second click arriving
    // immediately after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switchScanCode, "field 'switchScanCode' and method 'onViewClicked'");
    target.switchScanCode = Utils.castView(view, R.id.switchScanCode, "field 'switchScanCode'", RelativeLayout.class);
    viewSwitchScanCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", RelativeLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_member_add, "field 'toolbarMemberAdd' and method 'onViewClicked'");
    target.toolbarMemberAdd = Utils.castView(view, R.id.toolbar_member_add, "field 'toolbarMemberAdd'", ImageView.class);
    viewToolbarMemberAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.giveCoupon, "field 'giveCoupon' and method 'onViewClicked'");
    target.giveCoupon = Utils.castView(view, R.id.giveCoupon, "field 'giveCoupon'", TextView.class);
    viewGiveCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.buttonLayout = Utils.findRequiredViewAsType(source, R.id.buttonLayout, "field 'buttonLayout'", LinearLayout.class);
    target.scanCodeButtonLayout = Utils.findRequiredViewAsType(source, R.id.scanCodeButtonLayout, "field 'scanCodeButtonLayout'", RelativeLayout.class);
    target.couponToolbarTitle = Utils.findRequiredViewAsType(source, R.id.coupon_toolbar_title, "field 'couponToolbarTitle'", TextView.class);
    target.switchNFC = Utils.findRequiredViewAsType(source, R.id.switchNFC, "field 'switchNFC'", RelativeLayout.class);
    target.nfcButtonLayout = Utils.findRequiredViewAsType(source, R.id.nfcButtonLayout, "field 'nfcButtonLayout'", RelativeLayout.class);
    // The back button gets a click listener but no activity field, so only its View reference is
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.comsume_toolbar_back, "method 'onViewClicked'");
    viewToolbarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CouponRecognitionActivity target = this.target;
    // A second call to unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputEditText = null;
    target.confirm = null;
    target.switchScanCode = null;
    target.container = null;
    target.main = null;
    target.toolbarTitle = null;
    target.toolbarMemberAdd = null;
    target.giveCoupon = null;
    target.buttonLayout = null;
    target.scanCodeButtonLayout = null;
    target.couponToolbarTitle = null;
    target.switchNFC = null;
    target.nfcButtonLayout = null;

    // Listeners are removed from the stored views because the activity fields for them have
    // already been set to null above.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewSwitchScanCode.setOnClickListener(null);
    viewSwitchScanCode = null;
    viewToolbarMemberAdd.setOnClickListener(null);
    viewToolbarMemberAdd = null;
    viewGiveCoupon.setOnClickListener(null);
    viewGiveCoupon = null;
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
  }
}
