/*
 * Wires a PopupWindowRecyclerAdapter.ItemIMGHolder to its inflated row. It stores the thumbnail
 * ImageView in the holder and sends clicks on item_bg_ll to the holder's onClickBg. unbind clears
 * the field and the listener, and it throws if called again.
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
import com.app.jagles.sdk.adapter.PopupWindowRecyclerAdapter.ItemIMGHolder;

public class PopupWindowRecyclerAdapter$ItemIMGHolder_ViewBinding implements Unbinder {
  private ItemIMGHolder target;

  private View itemBgView;

  @UiThread
  public PopupWindowRecyclerAdapter$ItemIMGHolder_ViewBinding(final ItemIMGHolder target,
      View source) {
    this.target = target;

    View view;
    // The lookup fails with an error naming itemThumbIv if item_thumb_iv is missing.
    target.itemThumbIv = Utils.findRequiredViewAsType(source, R.id.item_thumb_iv, "field 'itemThumbIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.item_bg_ll, "method 'onClickBg'");
    itemBgView = view;
    // Quick repeat taps are filtered until the main thread re-enables the debouncer, so onClickBg
    // runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBg(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemIMGHolder target = this.target;
    // A second unbind throws here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemThumbIv = null;

    itemBgView.setOnClickListener(null);
    itemBgView = null;
  }
}
