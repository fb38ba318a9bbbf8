/*
 * Wires RechargeHistoryActivity's views to its fields by looking them up under a root view, and
 * sends clicks on the cancel text and the search toolbar to the activity's onViewClicked(View).
 * The constructor does every lookup and attaches both listeners. unbind later clears the fields
 * and removes the listeners, and each binding can be unbound only once.
 */
package com.gt.magicbox.member;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;
import com.gt.magicbox.order.widget.DropDownMenu;
import com.gt.magicbox.order.widget.pulltorefresh.PullToRefreshSwipeListView;
import com.gt.magicbox.widget.SearchView;

public class RechargeHistoryActivity_ViewBinding implements Unbinder {
  private RechargeHistoryActivity target;

  private View view2131297722;

  private View view2131298869;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public RechargeHistoryActivity_ViewBinding(RechargeHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RechargeHistoryActivity_ViewBinding(final RechargeHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", DropDownMenu.class);
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    // The view is kept here so unbind can remove its listener after the target fields have been
    // cleared.
    view2131297722 = view;
    // The clicked view is passed through, so the single onViewClicked handler has to tell cancel
    // and searchToolbar apart itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    view = Utils.findRequiredView(source, R.id.searchToolbar, "field 'searchToolbar' and method 'onViewClicked'");
    target.searchToolbar = Utils.castView(view, R.id.searchToolbar, "field 'searchToolbar'", RelativeLayout.class);
    view2131298869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.pullToRefreshSwipeListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'pullToRefreshSwipeListView'", PullToRefreshSwipeListView.class);
  }

  @Override
  public void unbind() {
    RechargeHistoryActivity target = this.target;
    // A second call throws here, before any already-nulled listener field is dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dropDownMenu = null;
    target.cancel = null;
    target.searchView = null;
    target.searchToolbar = null;
    target.pullToRefreshSwipeListView = null;

    view2131297722.setOnClickListener(null);
    view2131297722 = null;
    view2131298869.setOnClickListener(null);
    view2131298869 = null;
  }
}
