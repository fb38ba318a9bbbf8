package com.gt.magicbox.pay.new_pay;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.gt.magicbox.R;

/**
 * Binds NewCodePayActivity's tab bar, pager and stored-value bar (its @BindView fields).
 */
public class NewCodePayActivity_ViewBinding implements Unbinder {
  private NewCodePayActivity target;

  @UiThread
  public NewCodePayActivity_ViewBinding(NewCodePayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewCodePayActivity_ViewBinding(NewCodePayActivity target, View source) {
    this.target = target;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.newCodePayViewPager = Utils.findRequiredViewAsType(source, R.id.new_code_pay_viewPager, "field 'newCodePayViewPager'", ViewPager.class);
    target.newCodePayRl = Utils.findRequiredViewAsType(source, R.id.new_code_pay_rl, "field 'newCodePayRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCodePayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.newCodePayViewPager = null;
    target.newCodePayRl = null;
  }
}
