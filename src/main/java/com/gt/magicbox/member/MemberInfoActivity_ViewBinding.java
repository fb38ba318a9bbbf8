/*
 * Connects MemberInfoActivity's view fields to the inflated layout and routes taps on five views
 * to its onViewClicked. The constructor looks up each id under a source view, casts it to the
 * field's type and assigns it to the activity. It also keeps its own references to the clickable
 * views. unbind then releases the activity's fields and those listeners in one pass, and it may
 * run only once.
 */
package com.gt.magicbox.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class MemberInfoActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the binding as released.
   */
  private MemberInfoActivity target;

  /**
   * Views that received click listeners, held here so unbind can detach them after the activity's
   * fields are cleared.
   */
  private View integralLayoutView;
  private View timeCardLayoutView;
  private View balanceLayoutView;
  private View applyCardView;
  private View collectMoneyView;

  /**
   * Searches from the window's decor view, so the content view must already be set;
   * MemberInfoActivity calls setContentView before bind.
   */
  public MemberInfoActivity_ViewBinding(MemberInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberInfoActivity_ViewBinding(final MemberInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the field's name when the id is missing or of another
    // type, so a layout mismatch fails at launch rather than as a null later.
    target.memberCardLogo = Utils.findRequiredViewAsType(source, R.id.memberCardLogo, "field 'memberCardLogo'", ImageView.class);
    target.cardName = Utils.findRequiredViewAsType(source, R.id.cardName, "field 'cardName'", TextView.class);
    target.cardNO = Utils.findRequiredViewAsType(source, R.id.cardNO, "field 'cardNO'", TextView.class);
    target.cardLevel = Utils.findRequiredViewAsType(source, R.id.cardLevel, "field 'cardLevel'", TextView.class);
    target.memberLogo = Utils.findRequiredViewAsType(source, R.id.memberLogo, "field 'memberLogo'", ImageView.class);
    target.memberNick = Utils.findRequiredViewAsType(source, R.id.memberNick, "field 'memberNick'", TextView.class);
    target.memberDiscount = Utils.findRequiredViewAsType(source, R.id.memberDiscount, "field 'memberDiscount'", TextView.class);
    target.fanCoinNumber = Utils.findRequiredViewAsType(source, R.id.fanCoinNumber, "field 'fanCoinNumber'", TextView.class);
    target.flowNumber = Utils.findRequiredViewAsType(source, R.id.flowNumber, "field 'flowNumber'", TextView.class);
    target.fanCoinAndFlowLayout = Utils.findRequiredViewAsType(source, R.id.fanCoinAndFlowLayout, "field 'fanCoinAndFlowLayout'", LinearLayout.class);
    target.imgIntegral = Utils.findRequiredViewAsType(source, R.id.imgIntegral, "field 'imgIntegral'", ImageView.class);
    target.integralKey = Utils.findRequiredViewAsType(source, R.id.integralKey, "field 'integralKey'", TextView.class);
    target.integralValue = Utils.findRequiredViewAsType(source, R.id.integralValue, "field 'integralValue'", TextView.class);
    // Clickable views are found once as a plain View and then cast, so the same object serves both
    // the field and the listener.
    view = Utils.findRequiredView(source, R.id.integralLayout, "field 'integralLayout' and method 'onViewClicked'");
    target.integralLayout = Utils.castView(view, R.id.integralLayout, "field 'integralLayout'", RelativeLayout.class);
    integralLayoutView = view;
    // A debouncing listener drops a further click that arrives before the previous one is handled,
    // so a double tap does not start the child page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imgTimeCard = Utils.findRequiredViewAsType(source, R.id.imgTimeCard, "field 'imgTimeCard'", ImageView.class);
    target.timeCardKey = Utils.findRequiredViewAsType(source, R.id.timeCardKey, "field 'timeCardKey'", TextView.class);
    target.timeCardValue = Utils.findRequiredViewAsType(source, R.id.timeCardValue, "field 'timeCardValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.timeCardLayout, "field 'timeCardLayout' and method 'onViewClicked'");
    target.timeCardLayout = Utils.castView(view, R.id.timeCardLayout, "field 'timeCardLayout'", RelativeLayout.class);
    timeCardLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imgBalance = Utils.findRequiredViewAsType(source, R.id.imgBalance, "field 'imgBalance'", ImageView.class);
    target.balanceKey = Utils.findRequiredViewAsType(source, R.id.balanceKey, "field 'balanceKey'", TextView.class);
    target.balanceValue = Utils.findRequiredViewAsType(source, R.id.balanceValue, "field 'balanceValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.balanceLayout, "field 'balanceLayout' and method 'onViewClicked'");
    target.balanceLayout = Utils.castView(view, R.id.balanceLayout, "field 'balanceLayout'", RelativeLayout.class);
    balanceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.memberInfoBg = Utils.findRequiredViewAsType(source, R.id.memberInfoBg, "field 'memberInfoBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.memberInfoActivity_textView_apply_card, "field 'memberInfoActivity_textView_apply_card' and method 'onViewClicked'");
    target.memberInfoActivity_textView_apply_card = Utils.castView(view, R.id.memberInfoActivity_textView_apply_card, "field 'memberInfoActivity_textView_apply_card'", TextView.class);
    applyCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // collectMoney has no field in the activity; only its listener is attached and the view
    // remembered.
    view = Utils.findRequiredView(source, R.id.collectMoney, "method 'onViewClicked'");
    collectMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MemberInfoActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field so the activity no longer holds views from its layout.
    target.memberCardLogo = null;
    target.cardName = null;
    target.cardNO = null;
    target.cardLevel = null;
    target.memberLogo = null;
    target.memberNick = null;
    target.memberDiscount = null;
    target.fanCoinNumber = null;
    target.flowNumber = null;
    target.fanCoinAndFlowLayout = null;
    target.imgIntegral = null;
    target.integralKey = null;
    target.integralValue = null;
    target.integralLayout = null;
    target.imgTimeCard = null;
    target.timeCardKey = null;
    target.timeCardValue = null;
    target.timeCardLayout = null;
    target.imgBalance = null;
    target.balanceKey = null;
    target.balanceValue = null;
    target.balanceLayout = null;
    target.memberInfoBg = null;
    target.memberInfoActivity_textView_apply_card = null;

    // Listeners are removed through the views stored here, because the activity fields were
    // already cleared above.
    integralLayoutView.setOnClickListener(null);
    integralLayoutView = null;
    timeCardLayoutView.setOnClickListener(null);
    timeCardLayoutView = null;
    balanceLayoutView.setOnClickListener(null);
    balanceLayoutView = null;
    applyCardView.setOnClickListener(null);
    applyCardView = null;
    collectMoneyView.setOnClickListener(null);
    collectMoneyView = null;
  }
}
