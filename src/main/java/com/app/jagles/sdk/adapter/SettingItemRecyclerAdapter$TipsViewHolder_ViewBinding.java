/*
 * Butter Knife binding for TipsViewHolder that looks up the single title TextView on construction
 * and nulls it on unbind; unbinding a second time throws because target is already cleared.
 */
package com.app.jagles.sdk.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jagles.R;
import com.app.jagles.sdk.adapter.SettingItemRecyclerAdapter.TipsViewHolder;

public class SettingItemRecyclerAdapter$TipsViewHolder_ViewBinding implements Unbinder {
  private TipsViewHolder target;

  @UiThread
  public SettingItemRecyclerAdapter$TipsViewHolder_ViewBinding(TipsViewHolder target,
      View source) {
    this.target = target;

    // Throws if the tips layout has no item_title_tv of type TextView.
    target.itemTitleTv = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'itemTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TipsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitleTv = null;
  }
}
