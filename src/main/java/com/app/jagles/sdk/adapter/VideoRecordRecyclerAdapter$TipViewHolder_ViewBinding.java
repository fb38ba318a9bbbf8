/*
 * Binds a TipViewHolder by finding the item_title_tv TextView in the row and storing it as
 * titleTv. unbind clears that field and drops the target, and throws IllegalStateException if it
 * is called again.
 */
package com.app.jagles.sdk.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jagles.R;

public class VideoRecordRecyclerAdapter$TipViewHolder_ViewBinding implements Unbinder {
  private VideoRecordRecyclerAdapter.TipViewHolder target;

  @UiThread
  public VideoRecordRecyclerAdapter$TipViewHolder_ViewBinding(
      VideoRecordRecyclerAdapter.TipViewHolder target, View source) {
    this.target = target;

    // Tip rows inflate video_backup_item_setting_tips_layout, and this looks up the item_title_tv
    // id inside it.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoRecordRecyclerAdapter.TipViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
  }
}
