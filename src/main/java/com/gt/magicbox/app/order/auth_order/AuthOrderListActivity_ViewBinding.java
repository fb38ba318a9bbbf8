/*
 * Fills AuthOrderListActivity's view fields by resource ID and routes clicks on filter, the back
 * arrow and clickView to its onViewClicked. The constructors search the given root view, by
 * default the window's decor view, and fail if a view is missing or has the wrong type. They keep
 * the three clickable views so unbind can remove their listeners. unbind clears the activity's
 * fields and the stored views, and it may run only once.
 */
package com.gt.magicbox.app.order.auth_order;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;
import com.gt.magicbox.widget.LoadingLayout;
import com.gt.magicbox.widget.SearchView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AuthOrderListActivity_ViewBinding implements Unbinder {
  private AuthOrderListActivity target;

  /**
   * Views whose click listeners unbind removes: view1270 is filter, view138a is the back arrow and
   * view455 is clickView.
   */
  private View view1270;

  private View view138a;

  private View view455;

  @UiThread
  public AuthOrderListActivity_ViewBinding(AuthOrderListActivity target) {
    // Searches the whole window for the bound views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthOrderListActivity_ViewBinding(final AuthOrderListActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    view = Utils.findRequiredView(source, R.id.filter, "field 'filter' and method 'onViewClicked'");
    target.filter = Utils.castView(view, R.id.filter, "field 'filter'", TextView.class);
    view1270 = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so a double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_toolbar_back, "field 'searchToolbarBack' and method 'onViewClicked'");
    target.searchToolbarBack = Utils.castView(view, R.id.search_toolbar_back, "field 'searchToolbarBack'", ImageView.class);
    view138a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.leftTextView = Utils.findRequiredViewAsType(source, R.id.leftTextView, "field 'leftTextView'", TextView.class);
    target.divideLine = Utils.findRequiredView(source, R.id.divideLine, "field 'divideLine'");
    target.searchToolbar = Utils.findRequiredViewAsType(source, R.id.searchToolbar, "field 'searchToolbar'", RelativeLayout.class);
    // clickView has no field; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.clickView, "method 'onViewClicked'");
    view455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthOrderListActivity target = this.target;
    // A second call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loadingLayout = null;
    target.refreshLayout = null;
    target.searchView = null;
    target.filter = null;
    target.searchToolbarBack = null;
    target.leftTextView = null;
    target.divideLine = null;
    target.searchToolbar = null;

    view1270.setOnClickListener(null);
    view1270 = null;
    view138a.setOnClickListener(null);
    view138a = null;
    view455.setOnClickListener(null);
    view455 = null;
  }
}
