/*
 * Binds the eight views of one voice-setting list row to the matching fields of a
 * VoiceSettingItemAdapter.StateHolder by looking each id up under the row's root view. Unbinding
 * clears those fields again. The constructor has to run before the adapter reads any of the
 * fields, and unbind can run only once.
 */
package com.gt.magicbox.app.settings.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;
import com.suke.widget.SwitchButton;

public class VoiceSettingItemAdapter$StateHolder_ViewBinding implements Unbinder {
  private VoiceSettingItemAdapter.StateHolder target;

  @UiThread
  public VoiceSettingItemAdapter$StateHolder_ViewBinding(VoiceSettingItemAdapter.StateHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the row layout has no view with that id, and the message includes
    // the quoted field name.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.listen = Utils.findRequiredViewAsType(source, R.id.listen, "field 'listen'", TextView.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", RelativeLayout.class);
    target.timesKey = Utils.findRequiredViewAsType(source, R.id.timesKey, "field 'timesKey'", TextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    target.timesValue = Utils.findRequiredViewAsType(source, R.id.timesValue, "field 'timesValue'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceSettingItemAdapter.StateHolder target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the holder's references to the row's views.
    target.title = null;
    target.listen = null;
    target.switchButton = null;
    target.topLayout = null;
    target.timesKey = null;
    target.arrow = null;
    target.timesValue = null;
    target.bottomLayout = null;
  }
}
