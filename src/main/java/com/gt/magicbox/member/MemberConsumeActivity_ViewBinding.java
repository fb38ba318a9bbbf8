/*
 * Connects MemberConsumeActivity's view fields to views found by id, and routes taps on shopName,
 * filter and the back button to its onViewClicked. The constructor has to run before the activity
 * uses those fields. unbind reverses it by nulling each field and removing each click listener,
 * and a second call throws.
 */
package com.gt.magicbox.member;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;
import com.gt.magicbox.order.widget.DropDownMenu;
import com.gt.magicbox.widget.LoadingLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MemberConsumeActivity_ViewBinding implements Unbinder {
  private MemberConsumeActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View view7f090d62;

  private View view7f0905ab;

  private View view7f0902cb;

  @UiThread
  public MemberConsumeActivity_ViewBinding(MemberConsumeActivity target) {
    // Searches the activity's whole decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberConsumeActivity_ViewBinding(final MemberConsumeActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw an exception naming the field when an id is missing or has the
    // wrong type, so layout mismatches surface at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.shopName, "field 'shopName' and method 'onViewClicked'");
    target.shopName = Utils.castView(view, R.id.shopName, "field 'shopName'", TextView.class);
    view7f090d62 = view;
    // The listener is debounced so that a quick double tap doesn't run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter, "field 'filter' and method 'onViewClicked'");
    target.filter = Utils.castView(view, R.id.filter, "field 'filter'", TextView.class);
    view7f0905ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", DropDownMenu.class);
    // The back button has no field; it is looked up only to attach its click handler.
    view = Utils.findRequiredView(source, R.id.consume_toolbar_back, "method 'onViewClicked'");
    view7f0902cb = view;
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
    MemberConsumeActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loadingLayout = null;
    target.refreshLayout = null;
    target.shopName = null;
    target.filter = null;
    target.dropDownMenu = null;

    // The listeners are removed so the views stop holding a reference to the activity.
    view7f090d62.setOnClickListener(null);
    view7f090d62 = null;
    view7f0905ab.setOnClickListener(null);
    view7f0905ab = null;
    view7f0902cb.setOnClickListener(null);
    view7f0902cb = null;
  }
}
