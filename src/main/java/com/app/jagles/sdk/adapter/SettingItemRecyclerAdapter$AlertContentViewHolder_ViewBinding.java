/*
 * Butter Knife binding for AlertContentViewHolder: the constructor looks up the title TextView in
 * the row view and stores it in the holder, and unbind clears it again; each instance serves one
 * holder and can be unbound once.
 */
package com.app.jagles.sdk.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jagles.R;
import com.app.jagles.sdk.adapter.SettingItemRecyclerAdapter.AlertContentViewHolder;

public class SettingItemRecyclerAdapter$AlertContentViewHolder_ViewBinding implements Unbinder {
  private AlertContentViewHolder target;

  @UiThread
  public SettingItemRecyclerAdapter$AlertContentViewHolder_ViewBinding(
      AlertContentViewHolder target, View source) {
    this.target = target;

    target.itemTitleTv = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'itemTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertContentViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitleTv = null;
  }
}
