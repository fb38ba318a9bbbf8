/*
 * Links TalkAnimationDialog's image view and frame layout fields to views found in the dialog's
 * layout, and sets both back to null in unbind. No click handlers are bound, so unbind only clears
 * the fields.
 */
package com.app.jagles.sdk.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jagles.R;

public class TalkAnimationDialog_ViewBinding implements Unbinder {
  private TalkAnimationDialog target;

  /**
   * Searches from the window's decor view, so the dialog's content view must already be set.
   */
  public TalkAnimationDialog_ViewBinding(TalkAnimationDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public TalkAnimationDialog_ViewBinding(TalkAnimationDialog target, View source) {
    this.target = target;

    target.mDisplayTalkIv = Utils.findRequiredViewAsType(source, R.id.display_talk_iv, "field 'mDisplayTalkIv'", ImageView.class);
    target.mDisplayTalkFl = Utils.findRequiredViewAsType(source, R.id.display_talk_fl, "field 'mDisplayTalkFl'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    TalkAnimationDialog target = this.target;
    // A second call to unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDisplayTalkIv = null;
    target.mDisplayTalkFl = null;
  }
}
