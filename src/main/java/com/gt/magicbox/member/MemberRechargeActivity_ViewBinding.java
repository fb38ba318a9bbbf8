/*
 * Connects the views of a member recharge screen to fields of MemberRechargeActivity and sends
 * clicks on its pay-choice and return buttons to the activity's onViewClicked. The constructor
 * looks up each view by id under the given root and assigns it to the matching field. It also
 * keeps the two clickable views so unbind can detach their listeners later. unbind may run only
 * once after construction, and it clears every field it set.
 */
package com.gt.magicbox.member;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class MemberRechargeActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled; unbind sets it to null, which is how a second unbind call is detected.
   */
  private MemberRechargeActivity target;

  /**
   * Kept so unbind can remove the click listener from the chose_pay button.
   */
  private View view2131230964;

  /**
   * Return button, kept for the same reason.
   */
  private View view2131231048;

  /**
   * Uses the window's decor view as root, so each id is searched across the whole activity layout;
   * the content view must already be set or the lookups fail.
   */
  public MemberRechargeActivity_ViewBinding(MemberRechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberRechargeActivity_ViewBinding(final MemberRechargeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if the id is missing or the view has
    // another type, and the quoted text names the field in that error.
    target.imageHead = Utils.findRequiredViewAsType(source, R.id.image_head, "field 'imageHead'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.cardType = Utils.findRequiredViewAsType(source, R.id.card_type, "field 'cardType'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", TextView.class);
    target.memberInfoLayout = Utils.findRequiredViewAsType(source, R.id.member_info_layout, "field 'memberInfoLayout'", RelativeLayout.class);
    target.fanCoinNumber = Utils.findRequiredViewAsType(source, R.id.fanCoinNumber, "field 'fanCoinNumber'", TextView.class);
    target.fenLayout = Utils.findRequiredViewAsType(source, R.id.fenLayout, "field 'fenLayout'", LinearLayout.class);
    target.integralNumber = Utils.findRequiredViewAsType(source, R.id.integralNumber, "field 'integralNumber'", TextView.class);
    target.integralLayout = Utils.findRequiredViewAsType(source, R.id.integralLayout, "field 'integralLayout'", LinearLayout.class);
    target.balanceNumber = Utils.findRequiredViewAsType(source, R.id.balanceNumber, "field 'balanceNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chose_pay, "field 'chosePay' and method 'onViewClicked'");
    target.chosePay = Utils.castView(view, R.id.chose_pay, "field 'chosePay'", Button.class);
    view2131230964 = view;
    // Both buttons go to the same onViewClicked, which tells them apart by view id; the debouncing
    // listener drops a click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.returnButton, "field 'returnButton' and method 'onViewClicked'");
    target.returnButton = Utils.castView(view, R.id.returnButton, "field 'returnButton'", Button.class);
    view2131231048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rechargeMoney = Utils.findRequiredViewAsType(source, R.id.rechargeMoney, "field 'rechargeMoney'", EditText.class);
  }

  @Override
  public void unbind() {
    MemberRechargeActivity target = this.target;
    // Because target is cleared before the fields, any later call fails here and never touches a
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageHead = null;
    target.name = null;
    target.cardType = null;
    target.phone = null;
    target.right = null;
    target.memberInfoLayout = null;
    target.fanCoinNumber = null;
    target.fenLayout = null;
    target.integralNumber = null;
    target.integralLayout = null;
    target.balanceNumber = null;
    target.chosePay = null;
    target.returnButton = null;
    target.rechargeMoney = null;

    // Removing the listeners stops the retained buttons from reaching the activity through the
    // anonymous listeners.
    view2131230964.setOnClickListener(null);
    view2131230964 = null;
    view2131231048.setOnClickListener(null);
    view2131231048 = null;
  }
}
