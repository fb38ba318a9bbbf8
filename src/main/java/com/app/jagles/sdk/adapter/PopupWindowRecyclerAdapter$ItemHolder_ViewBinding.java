/*
 * Wires a PopupWindowRecyclerAdapter.ItemHolder to its inflated row. It stores the title TextView
 * in the holder and sends clicks on the item_bg_ll view to the holder's onClickBg. unbind releases
 * both and throws if called twice.
 */
package com.app.jagles.sdk.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jagles.R;
import com.app.jagles.sdk.adapter.PopupWindowRecyclerAdapter.ItemHolder;

public class PopupWindowRecyclerAdapter$ItemHolder_ViewBinding implements Unbinder {
  private ItemHolder target;

  private View itemBgView;

  @UiThread
  public PopupWindowRecyclerAdapter$ItemHolder_ViewBinding(final ItemHolder target,
      View source) {
    this.target = target;

    View view;
    // The lookup fails with an error naming itemTitleTv if item_title_tv is missing from the
    // layout.
    target.itemTitleTv = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'itemTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_bg_ll, "method 'onClickBg'");
    itemBgView = view;
    // The debouncing listener drops clicks until the main thread re-enables it, so a rapid double
    // tap calls onClickBg once.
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
    ItemHolder target = this.target;
    // The null target marks bindings that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitleTv = null;

    itemBgView.setOnClickListener(null);
    itemBgView = null;
  }
}
