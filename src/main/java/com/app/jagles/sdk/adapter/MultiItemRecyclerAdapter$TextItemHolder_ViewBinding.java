/*
 * Wires a TextItemHolder to its inflated row. It fills the holder's background, title and line
 * fields from source and sends clicks on the background view to the holder's onItemClicked. unbind
 * clears those fields and detaches the click listener, and it throws if called a second time.
 */
package com.app.jagles.sdk.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jagles.R;
import com.app.jagles.sdk.adapter.MultiItemRecyclerAdapter.TextItemHolder;

public class MultiItemRecyclerAdapter$TextItemHolder_ViewBinding implements Unbinder {
  private TextItemHolder target;

  private View itemBgView;

  @UiThread
  public MultiItemRecyclerAdapter$TextItemHolder_ViewBinding(final TextItemHolder target,
      View source) {
    this.target = target;

    View view;
    // One lookup of item_bg_ll serves two roles. After a cast to LinearLayout it becomes the
    // itemBgLl field, and it is also the view that takes the click listener.
    view = Utils.findRequiredView(source, R.id.item_bg_ll, "field 'itemBgLl' and method 'onItemClicked'");
    target.itemBgLl = Utils.castView(view, R.id.item_bg_ll, "field 'itemBgLl'", LinearLayout.class);
    itemBgView = view;
    // Repeated clicks that arrive before the main thread re-enables the debouncer are dropped, so
    // a fast double tap does not call onItemClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
    target.itemTitleTv = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'itemTitleTv'", TextView.class);
    // itemLine is kept as a plain View, so it needs no cast.
    target.itemLine = Utils.findRequiredView(source, R.id.item_line, "field 'itemLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TextItemHolder target = this.target;
    // After the first unbind, target is null and any further call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemBgLl = null;
    target.itemTitleTv = null;
    target.itemLine = null;

    itemBgView.setOnClickListener(null);
    itemBgView = null;
  }
}
