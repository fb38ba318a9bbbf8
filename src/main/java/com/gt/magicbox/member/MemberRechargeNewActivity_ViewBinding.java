/*
 * Fills the view fields of MemberRechargeNewActivity from its layout and sends clicks on the
 * confirm button and the adviser row to its onViewClicked. ButterKnife.bind in the activity's
 * onCreate creates this object, and the activity's initView and click handling then rely on the
 * fields set here. unbind nulls those fields, detaches both listeners, and may run only once.
 */
package com.gt.magicbox.member;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class MemberRechargeNewActivity_ViewBinding implements Unbinder {
  private MemberRechargeNewActivity target;

  /**
   * Confirm button, kept so unbind can detach its listener.
   */
  private View view2131230795;

  /**
   * Adviser row, kept for the same reason.
   */
  private View view2131230976;

  public MemberRechargeNewActivity_ViewBinding(MemberRechargeNewActivity target) {
    // Searches the whole window's decor view for every id.
    this(target, target.getWindow().getDecorView());
  }

  public MemberRechargeNewActivity_ViewBinding(final MemberRechargeNewActivity target,
      View source) {
    this.target = target;

    View view;
    target.balanceKey = Utils.findRequiredViewAsType(source, R.id.balanceKey, "field 'balanceKey'", TextView.class);
    target.moneySymbol = Utils.findRequiredViewAsType(source, R.id.moneySymbol, "field 'moneySymbol'", TextView.class);
    target.moneyEditText = Utils.findRequiredViewAsType(source, R.id.moneyEditText, "field 'moneyEditText'", EditText.class);
    // secondLine and background are bound as plain View, so any view type with these ids is
    // accepted.
    target.secondLine = Utils.findRequiredView(source, R.id.secondLine, "field 'secondLine'");
    view = Utils.findRequiredView(source, R.id.confirmVerification, "field 'confirmVerification' and method 'onViewClicked'");
    target.confirmVerification = Utils.castView(view, R.id.confirmVerification, "field 'confirmVerification'", Button.class);
    view2131230795 = view;
    // Both listeners call the same onViewClicked, and the activity switches on the id, either
    // confirmVerification or adviserLayout.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.background = Utils.findRequiredView(source, R.id.background, "field 'background'");
    target.adviserArrow = Utils.findRequiredViewAsType(source, R.id.adviserArrow, "field 'adviserArrow'", ImageView.class);
    target.adviserName = Utils.findRequiredViewAsType(source, R.id.adviserName, "field 'adviserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.adviserLayout, "field 'adviserLayout' and method 'onViewClicked'");
    target.adviserLayout = Utils.castView(view, R.id.adviserLayout, "field 'adviserLayout'", RelativeLayout.class);
    view2131230976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MemberRechargeNewActivity target = this.target;
    // A second call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.balanceKey = null;
    target.moneySymbol = null;
    target.moneyEditText = null;
    target.secondLine = null;
    target.confirmVerification = null;
    target.background = null;
    target.adviserArrow = null;
    target.adviserName = null;
    target.adviserLayout = null;

    view2131230795.setOnClickListener(null);
    view2131230795 = null;
    view2131230976.setOnClickListener(null);
    view2131230976 = null;
  }
}
