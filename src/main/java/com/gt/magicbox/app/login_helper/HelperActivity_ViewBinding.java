/*
 * Connects HelperActivity's tab and pager fields to views in its layout, and clears them again on
 * unbind.
 */
package com.gt.magicbox.app.login_helper;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.gt.magicbox.R;

public class HelperActivity_ViewBinding implements Unbinder {
  private HelperActivity target;

  @UiThread
  public HelperActivity_ViewBinding(HelperActivity target) {
    // Looks the views up under the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelperActivity_ViewBinding(HelperActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another type, so a layout lacking
    // either view fails at bind time rather than later.
    target.appraiseTab = Utils.findRequiredViewAsType(source, R.id.appraise_tab, "field 'appraiseTab'", TabLayout.class);
    target.appraiseViewpager = Utils.findRequiredViewAsType(source, R.id.appraise_viewpager, "field 'appraiseViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelperActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appraiseTab = null;
    target.appraiseViewpager = null;
  }
}
