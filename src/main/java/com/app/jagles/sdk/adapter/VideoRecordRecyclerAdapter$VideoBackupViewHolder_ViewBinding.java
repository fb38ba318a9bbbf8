/*
 * Binds a VideoBackupViewHolder to its record row. It stores the title TextView, the selection
 * ImageView and the row's background LinearLayout on the holder. Both the image and the background
 * get a debounced click listener that calls the holder's select, so tapping either the icon or the
 * rest of the row toggles the same item. unbind nulls the holder fields and detaches both
 * listeners, and throws if it runs twice.
 */
package com.app.jagles.sdk.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jagles.R;

public class VideoRecordRecyclerAdapter$VideoBackupViewHolder_ViewBinding implements Unbinder {
  private VideoRecordRecyclerAdapter.VideoBackupViewHolder target;

  /**
   * Held here, like itemBgLLView, so unbind can remove each listener even though the matching
   * holder field has already been cleared.
   */
  private View stateIvView;

  private View itemBgLLView;

  @UiThread
  public VideoRecordRecyclerAdapter$VideoBackupViewHolder_ViewBinding(
      final VideoRecordRecyclerAdapter.VideoBackupViewHolder target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_select_iv, "field 'stateIv' and method 'select'");
    target.stateIv = Utils.castView(view, R.id.item_select_iv, "field 'stateIv'", ImageView.class);
    stateIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select(p0);
      }
    });
    // The local view variable is reused here; the icon's reference is already saved in
    // stateIvView.
    view = Utils.findRequiredView(source, R.id.item_bg_ll, "field 'itemBgLL' and method 'select'");
    target.itemBgLL = Utils.castView(view, R.id.item_bg_ll, "field 'itemBgLL'", LinearLayout.class);
    itemBgLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoRecordRecyclerAdapter.VideoBackupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.stateIv = null;
    target.itemBgLL = null;

    stateIvView.setOnClickListener(null);
    stateIvView = null;
    itemBgLLView.setOnClickListener(null);
    itemBgLLView = null;
  }
}
