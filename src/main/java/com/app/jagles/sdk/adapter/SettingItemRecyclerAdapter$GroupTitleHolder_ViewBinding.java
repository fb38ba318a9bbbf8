/*
 * Butter Knife binding for GroupTitleHolder: the title TextView is both stored in the holder and
 * made clickable, forwarding debounced clicks to onClickTitle, while the arrow ImageView is only
 * stored. unbind nulls both fields and then detaches the title's click listener through the
 * separately kept view reference.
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
import com.app.jagles.sdk.adapter.SettingItemRecyclerAdapter.GroupTitleHolder;

public class SettingItemRecyclerAdapter$GroupTitleHolder_ViewBinding implements Unbinder {
  private GroupTitleHolder target;

  /**
   * Separate copy of the title view, still reachable in unbind after target.itemTitleTv has been
   * set to null.
   */
  private View itemTitleTvListenerView;

  @UiThread
  public SettingItemRecyclerAdapter$GroupTitleHolder_ViewBinding(final GroupTitleHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.item_title_tv, "field 'itemTitleTv' and method 'onClickTitle'");
    target.itemTitleTv = Utils.castView(view, R.id.item_title_tv, "field 'itemTitleTv'", TextView.class);
    itemTitleTvListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTitle(p0);
      }
    });
    target.itemTitleArrow = Utils.findRequiredViewAsType(source, R.id.item_title_arrow_iv, "field 'itemTitleArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupTitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitleTv = null;
    target.itemTitleArrow = null;

    // Detaching the listener drops the anonymous class's reference to the holder.
    itemTitleTvListenerView.setOnClickListener(null);
    itemTitleTvListenerView = null;
  }
}
