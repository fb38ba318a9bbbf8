/*
 * Connects the views of the add-preset row to the fields of PresetAdapter.AddPresetItemHolder and
 * sends taps on its LinearLayout to the holder's onClickCall. The constructor looks up each view
 * by id under the given root and casts it to the field's type. unbind then reverses this: it
 * clears the fields and the one click listener, and it can run only once.
 */
package com.app.jagles.sdk.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jagles.R;

public class PresetAdapter$AddPresetItemHolder_ViewBinding implements Unbinder {
  private PresetAdapter.AddPresetItemHolder target;

  /**
   * Holds the clickable view so that unbind can detach its listener after the holder field has
   * been cleared.
   */
  private View addLlView;

  @UiThread
  public PresetAdapter$AddPresetItemHolder_ViewBinding(PresetAdapter.AddPresetItemHolder target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws if no view with this id exists under source, so the row layout
    // has to contain every bound id.
    view = Utils.findRequiredView(source, R.id.preset_position_add_fl, "field 'mAddFl'");
    target.mAddFl = Utils.castView(view, R.id.preset_position_add_fl, "field 'mAddFl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.preset_position_add_ll, "field 'mAddLl' and method 'onClickCall'");
    target.mAddLl = Utils.castView(view, R.id.preset_position_add_ll, "field 'mAddLl'", LinearLayout.class);
    addLlView = view;
    // Through DebouncingOnClickListener, a burst of rapid taps reaches onClickCall once, not once
    // per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCall();
      }
    });
    view = Utils.findRequiredView(source, R.id.preset_position_add_iv, "field 'mAddIv'");
    target.mAddIv = Utils.castView(view, R.id.preset_position_add_iv, "field 'mAddIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.preset_position_add_tv, "field 'mAddTv'");
    target.mAddTv = Utils.castView(view, R.id.preset_position_add_tv, "field 'mAddTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PresetAdapter.AddPresetItemHolder target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddFl = null;
    target.mAddLl = null;
    target.mAddIv = null;
    target.mAddTv = null;

    // Clearing the listener drops the anonymous listener's reference to the holder.
    addLlView.setOnClickListener(null);
    addLlView = null;
  }
}
