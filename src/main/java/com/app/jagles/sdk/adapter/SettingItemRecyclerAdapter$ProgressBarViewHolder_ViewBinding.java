/*
 * Butter Knife binding for ProgressBarViewHolder: six views (title, UpdateProgressBar, right text,
 * right icon, description and right red icon) are copied from the row view into the holder, and
 * the background layout gets a debounced click listener that calls onClickItemBg. The background
 * view is kept only in itemBgLlListenerView, so unbind can clear the holder fields and still reach
 * it to remove the listener.
 */
package com.app.jagles.sdk.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jagles.R;
import com.app.jagles.sdk.adapter.SettingItemRecyclerAdapter.ProgressBarViewHolder;
import com.app.jagles.sdk.widget.UpdateProgressBar;

public class SettingItemRecyclerAdapter$ProgressBarViewHolder_ViewBinding implements Unbinder {
  private ProgressBarViewHolder target;

  private View itemBgLlListenerView;

  @UiThread
  public SettingItemRecyclerAdapter$ProgressBarViewHolder_ViewBinding(
      final ProgressBarViewHolder target, View source) {
    this.target = target;

    View view;
    target.itemTitleTv = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'itemTitleTv'", TextView.class);
    target.itemProgressBar = Utils.findRequiredViewAsType(source, R.id.item_progress_bar, "field 'itemProgressBar'", UpdateProgressBar.class);
    target.itemRightTv = Utils.findRequiredViewAsType(source, R.id.item_right_tv, "field 'itemRightTv'", TextView.class);
    target.itemRightIv = Utils.findRequiredViewAsType(source, R.id.item_right_iv, "field 'itemRightIv'", ImageView.class);
    // The description field is named itemDescription here but is bound to the item_description_tv
    // id shared with the other row layouts.
    target.itemDescription = Utils.findRequiredViewAsType(source, R.id.item_description_tv, "field 'itemDescription'", TextView.class);
    target.itemRedIv = Utils.findRequiredViewAsType(source, R.id.item_right_red_iv, "field 'itemRedIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.item_bg_ll, "method 'onClickItemBg'");
    itemBgLlListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItemBg(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgressBarViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitleTv = null;
    target.itemProgressBar = null;
    target.itemRightTv = null;
    target.itemRightIv = null;
    target.itemDescription = null;
    target.itemRedIv = null;

    // Removing the listener breaks the link from the view back to this holder, so a view that
    // outlives the binding no longer calls onClickItemBg.
    itemBgLlListenerView.setOnClickListener(null);
    itemBgLlListenerView = null;
  }
}
