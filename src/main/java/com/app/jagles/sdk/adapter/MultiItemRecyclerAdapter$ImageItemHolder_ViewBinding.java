/*
 * Wires an ImageItemHolder to its inflated row. The constructor finds the thumbnail ImageView and
 * the item_bg_ll view inside source. It stores the thumbnail in the holder and sends clicks on
 * item_bg_ll to the holder's onItemClicked. unbind undoes both steps and may run only once after
 * construction.
 */
package com.app.jagles.sdk.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jagles.R;
import com.app.jagles.sdk.adapter.MultiItemRecyclerAdapter.ImageItemHolder;

public class MultiItemRecyclerAdapter$ImageItemHolder_ViewBinding implements Unbinder {
  private ImageItemHolder target;

  private View itemBgView;

  @UiThread
  public MultiItemRecyclerAdapter$ImageItemHolder_ViewBinding(final ImageItemHolder target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming itemThumbIv if the layout has no item_thumb_iv.
    target.itemThumbIv = Utils.findRequiredViewAsType(source, R.id.item_thumb_iv, "field 'itemThumbIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.item_bg_ll, "method 'onItemClicked'");
    itemBgView = view;
    // The debouncing listener ignores further clicks until the main thread runs the task it posts
    // to re-enable them, so a quick double tap reaches onItemClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageItemHolder target = this.target;
    // A second unbind finds target already null and throws rather than touching views that were
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemThumbIv = null;

    itemBgView.setOnClickListener(null);
    itemBgView = null;
  }
}
