/*
 * Binds SettingGesturePSWFragment's four view fields to the inflated layout and sets them to null
 * again on unbind. These include the pattern lock view and the GesturePointView that holds the
 * first drawing. No click handlers are attached here; input arrives only through the pattern
 * listener the fragment adds itself.
 */
package com.gt.magicbox.extension.lock_screen;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andrognito.patternlockview.PatternLockView;
import com.gt.magicbox.R;
import com.gt.magicbox.utils.view.GesturePointView;

public class SettingGesturePSWFragment_ViewBinding implements Unbinder {
  private SettingGesturePSWFragment target;

  @UiThread
  public SettingGesturePSWFragment_ViewBinding(SettingGesturePSWFragment target, View source) {
    this.target = target;

    // Each lookup checks both presence and type. A layout that lacks one of these IDs, or uses
    // another view class, fails when the fragment binds.
    target.settingGesturePSWFragment_gesturePointView = Utils.findRequiredViewAsType(source, R.id.settingGesturePSWFragment_gesturePointView, "field 'settingGesturePSWFragment_gesturePointView'", GesturePointView.class);
    target.settingGesturePSWFragment_textView_settingGesturePSW = Utils.findRequiredViewAsType(source, R.id.settingGesturePSWFragment_textView_settingGesturePSW, "field 'settingGesturePSWFragment_textView_settingGesturePSW'", TextView.class);
    target.settingGesturePSWFragment_patternLockView_settingGesturePSW = Utils.findRequiredViewAsType(source, R.id.settingGesturePSWFragment_patternLockView_settingGesturePSW, "field 'settingGesturePSWFragment_patternLockView_settingGesturePSW'", PatternLockView.class);
    target.settingGesturePSWFragment_relativeLayout_settingGesturePSW = Utils.findRequiredViewAsType(source, R.id.settingGesturePSWFragment_relativeLayout_settingGesturePSW, "field 'settingGesturePSWFragment_relativeLayout_settingGesturePSW'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SettingGesturePSWFragment target = this.target;
    // Unbind may run only once. The cleared target reference makes a second call throw instead of
    // setting the fields to null again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingGesturePSWFragment_gesturePointView = null;
    target.settingGesturePSWFragment_textView_settingGesturePSW = null;
    target.settingGesturePSWFragment_patternLockView_settingGesturePSW = null;
    target.settingGesturePSWFragment_relativeLayout_settingGesturePSW = null;
  }
}
