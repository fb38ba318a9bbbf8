/*
 * Binds SwitchAccountSetActivity's recycler view and two text views to its fields and routes
 * clicks on both text views to onViewClicked. unbind reverses every step.
 */
package com.gt.magicbox.app.switchs;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class SwitchAccountSetActivity_ViewBinding implements Unbinder {
  private SwitchAccountSetActivity target;

  private View switchAccountCancelTvView;
  private View switchAccountSetTvView;

  public SwitchAccountSetActivity_ViewBinding(SwitchAccountSetActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public SwitchAccountSetActivity_ViewBinding(final SwitchAccountSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, with a message naming the
    // field.
    target.switchAccountSetRv = Utils.findRequiredViewAsType(source, R.id.switch_account_set_rv, "field 'switchAccountSetRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.switch_account_cancel_tv, "field 'switchAccountCancelTv' and method 'onViewClicked'");
    target.switchAccountCancelTv = Utils.castView(view, R.id.switch_account_cancel_tv, "field 'switchAccountCancelTv'", TextView.class);
    // The view is kept so that unbind can detach its listener.
    switchAccountCancelTvView = view;
    // DebouncingOnClickListener drops a rapid repeat click, so one tap cannot run onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_account_set_tv, "field 'switchAccountSetTv' and method 'onViewClicked'");
    target.switchAccountSetTv = Utils.castView(view, R.id.switch_account_set_tv, "field 'switchAccountSetTv'", TextView.class);
    switchAccountSetTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SwitchAccountSetActivity target = this.target;
    // The first call nulls target, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchAccountSetRv = null;
    target.switchAccountCancelTv = null;
    target.switchAccountSetTv = null;

    // Removing the listeners ends the views' reference to the activity through the anonymous
    // listeners.
    switchAccountCancelTvView.setOnClickListener(null);
    switchAccountCancelTvView = null;
    switchAccountSetTvView.setOnClickListener(null);
    switchAccountSetTvView = null;
  }
}
