/*
 * Binds the volume settings activity's three seek bars from a root view and clears them on unbind.
 * No click listeners are attached, so unbind only nulls the fields.
 */
package com.gt.magicbox.setting;

import android.view.View;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class VolumeSettingActivity_ViewBinding implements Unbinder {
  private VolumeSettingActivity target;

  public VolumeSettingActivity_ViewBinding(VolumeSettingActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public VolumeSettingActivity_ViewBinding(VolumeSettingActivity target, View source) {
    this.target = target;

    target.sbVolumeSize = Utils.findRequiredViewAsType(source, R.id.sb_volume_size, "field 'sbVolumeSize'", SeekBar.class);
    target.sbLockSize = Utils.findRequiredViewAsType(source, R.id.sb_lock_size, "field 'sbLockSize'", SeekBar.class);
    target.sbMediaSize = Utils.findRequiredViewAsType(source, R.id.sb_media_size, "field 'sbMediaSize'", SeekBar.class);
  }

  @Override
  public void unbind() {
    VolumeSettingActivity target = this.target;
    // A second unbind throws instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbVolumeSize = null;
    target.sbLockSize = null;
    target.sbMediaSize = null;
  }
}
