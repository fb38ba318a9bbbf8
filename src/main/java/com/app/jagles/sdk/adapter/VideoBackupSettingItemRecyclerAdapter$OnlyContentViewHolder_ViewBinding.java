/*
 * Wires an OnlyContentViewHolder to its row layout. The constructor looks up five text and image
 * views by id and stores them on the holder. It then finds the background LinearLayout, stores it
 * too, and gives it a debounced click listener that forwards to the holder's onClickItemBg. unbind
 * reverses all of this, clearing the holder fields and the listener; it can run only once, because
 * a second call finds target null and throws.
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

public class VideoBackupSettingItemRecyclerAdapter$OnlyContentViewHolder_ViewBinding implements Unbinder {
  private VideoBackupSettingItemRecyclerAdapter.OnlyContentViewHolder target;

  /**
   * Kept apart from the holder field so unbind can still detach the click listener after
   * target.itemBgLl has been set to null.
   */
  private View itemBgLlView;

  @UiThread
  public VideoBackupSettingItemRecyclerAdapter$OnlyContentViewHolder_ViewBinding(final VideoBackupSettingItemRecyclerAdapter.OnlyContentViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.itemTitleTv = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'itemTitleTv'", TextView.class);
    target.itemContentTv = Utils.findRequiredViewAsType(source, R.id.item_content_tv, "field 'itemContentTv'", TextView.class);
    target.itemDescriptionTv = Utils.findRequiredViewAsType(source, R.id.item_description_tv, "field 'itemDescriptionTv'", TextView.class);
    target.itemNextIv = Utils.findRequiredViewAsType(source, R.id.item_next_iv, "field 'itemNextIv'", ImageView.class);
    target.itemTipIv = Utils.findRequiredViewAsType(source, R.id.item_tip_iv, "field 'itemTipIv'", ImageView.class);
    // The row is looked up once as a plain View so the same reference can be cast into the holder
    // field and also receive the click listener.
    view = Utils.findRequiredView(source, R.id.item_bg_ll, "field 'itemBgLl' and method 'onClickItemBg'");
    target.itemBgLl = Utils.castView(view, R.id.item_bg_ll, "field 'itemBgLl'", LinearLayout.class);
    itemBgLlView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a rapid double tap reaches onClickItemBg only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItemBg(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoBackupSettingItemRecyclerAdapter.OnlyContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields is what makes any later unbind call hit the
    // exception above.
    this.target = null;

    target.itemTitleTv = null;
    target.itemContentTv = null;
    target.itemDescriptionTv = null;
    target.itemNextIv = null;
    target.itemTipIv = null;
    target.itemBgLl = null;

    itemBgLlView.setOnClickListener(null);
    itemBgLlView = null;
  }
}
