/*
 * Binds PlayErrorHelpDialog's confirm text and thirteen tip text views by id, and wires a click on
 * the confirm view to the dialog's confirm method. unbind nulls those fields, detaches the click
 * listener, and throws if run a second time.
 */
package com.app.jagles.sdk.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jagles.R;

public class PlayErrorHelpDialog_ViewBinding implements Unbinder {
  private PlayErrorHelpDialog target;

  private View confirmView;

  public PlayErrorHelpDialog_ViewBinding(PlayErrorHelpDialog target) {
    // Uses the dialog window's decor view as the source, so the content view must already be set,
    // as onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public PlayErrorHelpDialog_ViewBinding(final PlayErrorHelpDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'mConfirm' and method 'confirm'");
    target.mConfirm = Utils.castView(view, R.id.confirm_tv, "field 'mConfirm'", TextView.class);
    confirmView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive right after a handled one, so a
    // rapid double tap calls confirm only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    // The list keeps this id order, tip1 to tip13, which onCreate matches index by index against
    // mTipRes; each lookup throws if its id is missing, so no entry here is null.
    target.mTipView = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.help_tip1_tv, "field 'mTipView'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.help_tip2_tv, "field 'mTipView'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.help_tip3_tv, "field 'mTipView'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.help_tip4_tv, "field 'mTipView'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.help_tip5_tv, "field 'mTipView'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.help_tip6_tv, "field 'mTipView'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.help_tip7_tv, "field 'mTipView'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.help_tip8_tv, "field 'mTipView'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.help_tip9_tv, "field 'mTipView'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.help_tip10_tv, "field 'mTipView'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.help_tip11_tv, "field 'mTipView'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.help_tip12_tv, "field 'mTipView'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.help_tip13_tv, "field 'mTipView'", TextView.class));
  }

  @Override
  public void unbind() {
    PlayErrorHelpDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConfirm = null;
    target.mTipView = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
