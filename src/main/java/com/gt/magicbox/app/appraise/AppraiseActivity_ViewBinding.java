/*
 * Binds AppraiseActivity's tab layout and view pager fields to the views with their ids, and
 * clears those fields again on unbind.
 */
package com.gt.magicbox.app.appraise;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.gt.magicbox.R;

public class AppraiseActivity_ViewBinding implements Unbinder {
  private AppraiseActivity target;

  @UiThread
  public AppraiseActivity_ViewBinding(AppraiseActivity target) {
    // With no root given, the views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppraiseActivity_ViewBinding(AppraiseActivity target, View source) {
    this.target = target;

    target.appraiseTab = Utils.findRequiredViewAsType(source, R.id.appraise_tab, "field 'appraiseTab'", TabLayout.class);
    target.appraiseViewpager = Utils.findRequiredViewAsType(source, R.id.appraise_viewpager, "field 'appraiseViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppraiseActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be undone once
    // only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appraiseTab = null;
    target.appraiseViewpager = null;
  }
}
