/*
 * Connects HelperManagerActivity's header, list, loading and refresh fields to views in its
 * layout, and clears them on unbind. After unbind these four fields are null, which the null
 * checks in HelperManagerActivity's response handler allow for.
 */
package com.gt.magicbox.app.login_helper;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;
import com.gt.magicbox.widget.LoadingLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HelperManagerActivity_ViewBinding implements Unbinder {
  private HelperManagerActivity target;

  @UiThread
  public HelperManagerActivity_ViewBinding(HelperManagerActivity target) {
    // Uses the activity's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelperManagerActivity_ViewBinding(HelperManagerActivity target, View source) {
    this.target = target;

    // topView is only checked for existence and is not cast. The other views are cast to the
    // declared type, and any missing or mismatched view throws during bind.
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelperManagerActivity target = this.target;
    // Unbinding twice throws; the fields are cleared only on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.recyclerView = null;
    target.loadingLayout = null;
    target.refreshLayout = null;
  }
}
