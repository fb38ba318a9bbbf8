/*
 * Connects the six views of a saved-preset row to the fields of PresetAdapter.PresetItemHolder. It
 * also wires two clickable TextViews: the delete label calls onClickDel and the call label calls
 * onClickCall. Each view is found by id under the row root and cast to its field type, and a
 * missing or mistyped view stops binding with an exception. unbind may run once; it clears the
 * holder fields and then detaches both listeners through the views saved in this class.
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

public class PresetAdapter$PresetItemHolder_ViewBinding implements Unbinder {
  private PresetAdapter.PresetItemHolder target;

  /**
   * Held so unbind can detach the delete label's listener after target.mDelPresetTv has been set
   * to null.
   */
  private View delPresetTvView;

  /**
   * Held so unbind can detach the call label's listener; it is paired with delPresetTvView.
   */
  private View callPresetTvView;

  @UiThread
  public PresetAdapter$PresetItemHolder_ViewBinding(PresetAdapter.PresetItemHolder target, View source) {
    this.target = target;

    View view;
    // Binding follows this order, and a failure on any id leaves the fields before it already set
    // on the holder.
    view = Utils.findRequiredView(source, R.id.display_item_preset_ll, "field 'mPresetLl'");
    target.mPresetLl = Utils.castView(view, R.id.display_item_preset_ll, "field 'mPresetLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.display_item_preset_tv, "field 'mPresetTv'");
    target.mPresetTv = Utils.castView(view, R.id.display_item_preset_tv, "field 'mPresetTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.display_item_del_preset_tv, "field 'mDelPresetTv' and method 'onClickDel'");
    target.mDelPresetTv = Utils.castView(view, R.id.display_item_del_preset_tv, "field 'mDelPresetTv'", TextView.class);
    delPresetTvView = view;
    // Debounced, so repeated quick taps on the delete label produce one onClickDel.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDel();
      }
    });
    view = Utils.findRequiredView(source, R.id.display_item_call_preset_tv, "field 'mCallPresetTv' and method 'onClickCall'");
    target.mCallPresetTv = Utils.castView(view, R.id.display_item_call_preset_tv, "field 'mCallPresetTv'", TextView.class);
    callPresetTvView = view;
    // Same debounce for the call label; each label has its own listener instance.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCall();
      }
    });
    view = Utils.findRequiredView(source, R.id.display_item_preset_iv, "field 'mPresetIv'");
    target.mPresetIv = Utils.castView(view, R.id.display_item_preset_iv, "field 'mPresetIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.display_item_preset_fl, "field 'mPresetFl'");
    target.mPresetFl = Utils.castView(view, R.id.display_item_preset_fl, "field 'mPresetFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PresetAdapter.PresetItemHolder target = this.target;
    // Guards against a double unbind; the second call throws instead of dereferencing cleared
    // state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPresetLl = null;
    target.mPresetTv = null;
    target.mDelPresetTv = null;
    target.mCallPresetTv = null;
    target.mPresetIv = null;
    target.mPresetFl = null;

    // Listeners are removed after the holder fields are nulled, so the saved view references
    // remain the only route to the views at this point.
    delPresetTvView.setOnClickListener(null);
    delPresetTvView = null;
    callPresetTvView.setOnClickListener(null);
    callPresetTvView = null;
  }
}
