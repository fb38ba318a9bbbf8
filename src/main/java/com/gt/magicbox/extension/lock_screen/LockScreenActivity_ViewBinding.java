/*
 * Connects LockScreenActivity's container field to its layout view and clears the field again on
 * unbind. The one-argument constructor searches the window's decor view.
 */
package com.gt.magicbox.extension.lock_screen;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class LockScreenActivity_ViewBinding implements Unbinder {
  private LockScreenActivity target;

  @UiThread
  public LockScreenActivity_ViewBinding(LockScreenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LockScreenActivity_ViewBinding(LockScreenActivity target, View source) {
    this.target = target;

    // Binding fails at this point if the container view is missing or is not a RelativeLayout.
    target.LockScreenActivity_relativeLayout_container = Utils.findRequiredViewAsType(source, R.id.LockScreenActivity_relativeLayout_container, "field 'LockScreenActivity_relativeLayout_container'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LockScreenActivity target = this.target;
    // A second unbind throws, because the target reference is cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.LockScreenActivity_relativeLayout_container = null;
  }
}
