/*
 * Binds OrderListActivity's list, loading, refresh and search views to its fields and sends taps
 * on filter, the toolbar back button and clickView to its onViewClicked, implementing
 * ButterKnife's Unbinder. The constructor finds each required id under the source view and throws
 * if one is missing. unbind reverses this by nulling the five fields and removing the three click
 * listeners, and it throws if run a second time.
 */
package com.gt.magicbox.app.order;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;
import com.gt.magicbox.widget.LoadingLayout;
import com.gt.magicbox.widget.SearchView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  private View filterView;

  private View searchToolbarBackView;

  private View clickViewView;

  public OrderListActivity_ViewBinding(OrderListActivity target) {
    // Looks ids up from the window's decor view, so the content view must already be set;
    // OrderListActivity binds right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    // filter is both a field and a click target, so it is fetched untyped, cast for the field and
    // kept in filterView for unbinding.
    view = Utils.findRequiredView(source, R.id.filter, "field 'filter' and method 'onViewClicked'");
    target.filter = Utils.castView(view, R.id.filter, "field 'filter'", TextView.class);
    filterView = view;
    // All three listeners ignore rapid repeat taps and forward the clicked view, which
    // onViewClicked tells apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_toolbar_back, "method 'onViewClicked'");
    searchToolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.clickView, "method 'onViewClicked'");
    clickViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    OrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw before any view is touched.
    this.target = null;

    target.recyclerView = null;
    target.loadingLayout = null;
    target.refreshLayout = null;
    target.searchView = null;
    target.filter = null;

    filterView.setOnClickListener(null);
    filterView = null;
    searchToolbarBackView.setOnClickListener(null);
    searchToolbarBackView = null;
    clickViewView.setOnClickListener(null);
    clickViewView = null;
  }
}
