/*
 * Binds AppraiseManagerActivity's loading layout and RecyclerView fields to the views with their
 * ids, and nulls them again on unbind.
 */
package com.gt.magicbox.app.appraise;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;
import com.gt.magicbox.widget.LoadingLayout;

public class AppraiseManagerActivity_ViewBinding implements Unbinder {
  private AppraiseManagerActivity target;

  @UiThread
  public AppraiseManagerActivity_ViewBinding(AppraiseManagerActivity target) {
    // The one-argument form looks the views up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppraiseManagerActivity_ViewBinding(AppraiseManagerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another class, so the
    // layout must hold both ids with these types.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.appraise_manager_loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.appraiseManagerRecyclerView = Utils.findRequiredViewAsType(source, R.id.appraise_manager_recyclerView, "field 'appraiseManagerRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppraiseManagerActivity target = this.target;
    // Guards against unbinding twice; the second call throws instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingLayout = null;
    target.appraiseManagerRecyclerView = null;
  }
}
