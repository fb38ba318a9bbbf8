/*
 * Fills MessageVoiceItemFragment's view fields from an inflated layout, then clears them again.
 * The constructor looks up each id in the source view and casts it to the field's type. unbind
 * nulls the same fields and drops the fragment reference. Because that reference is gone, a
 * repeated unbind is refused with an IllegalStateException.
 */
package com.gt.magicbox.app.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class MessageVoiceItemFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled; null after unbind, which marks the binding as used up.
   */
  private MessageVoiceItemFragment target;

  @UiThread
  public MessageVoiceItemFragment_ViewBinding(MessageVoiceItemFragment target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is absent from source or has
    // another type.
    target.industryLogo = Utils.findRequiredViewAsType(source, R.id.industryLogo, "field 'industryLogo'", ImageView.class);
    target.industryTextView = Utils.findRequiredViewAsType(source, R.id.industryTextView, "field 'industryTextView'", TextView.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'headerLayout'", RelativeLayout.class);
    target.industryIntroduction = Utils.findRequiredViewAsType(source, R.id.industryIntroduction, "field 'industryIntroduction'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", RelativeLayout.class);
    target.leftTextView = Utils.findRequiredViewAsType(source, R.id.leftTextView, "field 'leftTextView'", TextView.class);
    target.rightTextView = Utils.findRequiredViewAsType(source, R.id.rightTextView, "field 'rightTextView'", TextView.class);
    target.tipLayout = Utils.findRequiredViewAsType(source, R.id.tipLayout, "field 'tipLayout'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageVoiceItemFragment target = this.target;
    // A second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first; the local copy is then used to null each field.
    this.target = null;

    target.industryLogo = null;
    target.industryTextView = null;
    target.headerLayout = null;
    target.industryIntroduction = null;
    target.topLayout = null;
    target.leftTextView = null;
    target.rightTextView = null;
    target.tipLayout = null;
    target.recyclerView = null;
  }
}
