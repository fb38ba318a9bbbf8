/*
 * Sets MessageVoiceSettingActivity's tabLayout and appViewPager from its views and nulls both on
 * unbind. A second unbind throws IllegalStateException.
 */
package com.gt.magicbox.app.settings;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.gt.magicbox.R;

public class MessageVoiceSettingActivity_ViewBinding implements Unbinder {
  private MessageVoiceSettingActivity target;

  @UiThread
  public MessageVoiceSettingActivity_ViewBinding(MessageVoiceSettingActivity target) {
    // This form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageVoiceSettingActivity_ViewBinding(MessageVoiceSettingActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is missing or has another
    // type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.appViewPager = Utils.findRequiredViewAsType(source, R.id.appViewPager, "field 'appViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageVoiceSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind hits the check above.
    this.target = null;

    target.tabLayout = null;
    target.appViewPager = null;
  }
}
