/*
 * Connects ConsumeFilterDialog to its layout. It finds the two check groups and two buttons by id
 * and stores them in the dialog's package-visible fields. Clicks on reset, confirm and the toolbar
 * back view are routed to onViewClicked. The clicked views are kept so that unbind can remove
 * their listeners and clear the dialog's fields.
 */
package com.gt.magicbox.member.widget;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;
import com.gt.magicbox.widget.SelectMultiCheckGroup;

public class ConsumeFilterDialog_ViewBinding implements Unbinder {
  private ConsumeFilterDialog target;

  private View viewReset;

  private View viewConfirmFilter;

  private View viewConsumeToolbarBack;

  public ConsumeFilterDialog_ViewBinding(ConsumeFilterDialog target) {
    // Searches the dialog's whole window view tree, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ConsumeFilterDialog_ViewBinding(final ConsumeFilterDialog target, View source) {
    this.target = target;

    View view;
    // The required lookups fail with an exception if the id is absent or the view has another
    // type, so the layout must contain every id used here.
    target.checkGroup1 = Utils.findRequiredViewAsType(source, R.id.checkGroup1, "field 'checkGroup1'", SelectMultiCheckGroup.class);
    target.checkGroup2 = Utils.findRequiredViewAsType(source, R.id.checkGroup2, "field 'checkGroup2'", SelectMultiCheckGroup.class);
    view = Utils.findRequiredView(source, R.id.reset, "field 'reset' and method 'onViewClicked'");
    target.reset = Utils.castView(view, R.id.reset, "field 'reset'", Button.class);
    viewReset = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap on confirm does
    // not report the filter twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmFilter, "field 'confirmFilter' and method 'onViewClicked'");
    target.confirmFilter = Utils.castView(view, R.id.confirmFilter, "field 'confirmFilter'", Button.class);
    viewConfirmFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back view gets only a click listener; no dialog field holds it.
    view = Utils.findRequiredView(source, R.id.consume_toolbar_back, "method 'onViewClicked'");
    viewConsumeToolbarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ConsumeFilterDialog target = this.target;
    // A second call to unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkGroup1 = null;
    target.checkGroup2 = null;
    target.reset = null;
    target.confirmFilter = null;

    // Removing the listeners stops the views from keeping the dialog reachable through their click
    // handlers.
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewConfirmFilter.setOnClickListener(null);
    viewConfirmFilter = null;
    viewConsumeToolbarBack.setOnClickListener(null);
    viewConsumeToolbarBack = null;
  }
}
