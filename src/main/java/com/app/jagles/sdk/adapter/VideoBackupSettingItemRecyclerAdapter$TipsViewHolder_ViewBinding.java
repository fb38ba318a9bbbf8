/*
 * Binds a TipsViewHolder to its layout by finding the title TextView by id and storing it on the
 * holder. unbind clears that field and the target, so a second unbind call throws
 * IllegalStateException.
 */
package com.app.jagles.sdk.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jagles.R;

public class VideoBackupSettingItemRecyclerAdapter$TipsViewHolder_ViewBinding implements Unbinder {
  private VideoBackupSettingItemRecyclerAdapter.TipsViewHolder target;

  @UiThread
  public VideoBackupSettingItemRecyclerAdapter$TipsViewHolder_ViewBinding(
      VideoBackupSettingItemRecyclerAdapter.TipsViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if item_title_tv is missing from the inflated row or is not a
    // TextView.
    target.itemTitleTv = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'itemTitleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoBackupSettingItemRecyclerAdapter.TipsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitleTv = null;
  }
}
