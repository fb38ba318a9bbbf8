/*
 * Wires a MemberVerActivity to its views. The constructor looks up ten views by id and stores them
 * in the activity's fields. It also routes taps on the confirm-pay button and on the ask icon to
 * the activity's onViewClicked. Both clickable views are also kept in this object, so that unbind
 * can detach their listeners after clearing the activity's fields.
 */
package com.gt.magicbox.app.member;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

/**
 * 会员核销
 */
public class MemberVerActivity_ViewBinding implements Unbinder {
  private MemberVerActivity target;

  private View confirmPayView;

  private View iconAskView;

  public MemberVerActivity_ViewBinding(MemberVerActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MemberVerActivity_ViewBinding(final MemberVerActivity target, View source) {
    this.target = target;

    View view;
    target.headLogo = Utils.findRequiredViewAsType(source, R.id.headLogo, "field 'headLogo'", ImageView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parentView, "field 'parentView'", LinearLayout.class);
    target.realPay = Utils.findRequiredViewAsType(source, R.id.realPay, "field 'realPay'", TextView.class);
    target.discountMoneyTextView = Utils.findRequiredViewAsType(source, R.id.discountMoneyTextView, "field 'discountMoneyTextView'", TextView.class);
    // The confirm button is found once as a plain view for its listener, then cast to Button for
    // the field. A wrong type throws with the field name in the message.
    view = Utils.findRequiredView(source, R.id.confirmPay, "field 'confirmPay' and method 'onViewClicked'");
    target.confirmPay = Utils.castView(view, R.id.confirmPay, "field 'confirmPay'", Button.class);
    confirmPayView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on a later
    // main-thread message, so a quick double tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.choseTextView = Utils.findRequiredViewAsType(source, R.id.choseTextView, "field 'choseTextView'", TextView.class);
    target.mainChoseMemberRl = Utils.findRequiredViewAsType(source, R.id.main_chose_member_rl, "field 'mainChoseMemberRl'", RelativeLayout.class);
    target.maimMemberVerNoneLl = Utils.findRequiredViewAsType(source, R.id.maim_member_ver_none_ll, "field 'maimMemberVerNoneLl'", LinearLayout.class);
    // The ask icon has no activity field, only a click binding. Both clicks share onViewClicked,
    // which tells them apart by the view it is passed.
    view = Utils.findRequiredView(source, R.id.icon_ask, "method 'onViewClicked'");
    iconAskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

  }

  @Override
  public void unbind() {
    MemberVerActivity target = this.target;
    // Throws on a second call, so unbind runs at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headLogo = null;
    target.nickName = null;
    target.phone = null;
    target.parentView = null;
    target.realPay = null;
    target.discountMoneyTextView = null;
    target.confirmPay = null;
    target.choseTextView = null;
    target.mainChoseMemberRl = null;
    target.maimMemberVerNoneLl = null;

    // Removing the listeners stops these views from calling back into the activity after its
    // fields are cleared.
    confirmPayView.setOnClickListener(null);
    confirmPayView = null;
    iconAskView.setOnClickListener(null);
    iconAskView = null;
  }
}
