/*
 * Butter Knife binding for OnlyContentViewHolder: it looks up the row's title, content and
 * description texts, its next, tip and success icons and the background LinearLayout, storing each
 * in the holder. Only the background layout gets a click listener, which forwards to
 * onClickItemBg, so a tap anywhere on it counts as a row click. unbind clears the seven fields and
 * then removes that listener.
 */
package com.app.jagles.sdk.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jagles.R;
import com.app.jagles.sdk.adapter.SettingItemRecyclerAdapter.OnlyContentViewHolder;

public class SettingItemRecyclerAdapter$OnlyContentViewHolder_ViewBinding implements Unbinder {
  private OnlyContentViewHolder target;

  private View itemBgLlListenerView;

  @UiThread
  public SettingItemRecyclerAdapter$OnlyContentViewHolder_ViewBinding(
      final OnlyContentViewHolder target, View source) {
    this.target = target;

    View view;
    target.itemTitleTv = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'itemTitleTv'", TextView.class);
    target.itemContentTv = Utils.findRequiredViewAsType(source, R.id.item_content_tv, "field 'itemContentTv'", TextView.class);
    target.itemDescriptionTv = Utils.findRequiredViewAsType(source, R.id.item_description_tv, "field 'itemDescriptionTv'", TextView.class);
    target.itemNextIv = Utils.findRequiredViewAsType(source, R.id.item_next_iv, "field 'itemNextIv'", ImageView.class);
    target.itemTipIv = Utils.findRequiredViewAsType(source, R.id.item_tip_iv, "field 'itemTipIv'", ImageView.class);
    // findRequiredView plus castView is used instead of findRequiredViewAsType because the raw
    // view is needed for the listener as well as for the typed field.
    view = Utils.findRequiredView(source, R.id.item_bg_ll, "field 'itemBgLl' and method 'onClickItemBg'");
    target.itemBgLl = Utils.castView(view, R.id.item_bg_ll, "field 'itemBgLl'", LinearLayout.class);
    itemBgLlListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItemBg(p0);
      }
    });
    // The success icon is looked up after the listener is installed; lookup order has no effect on
    // behaviour, but every id must exist in the layout.
    target.itemSuccessIv = Utils.findRequiredViewAsType(source, R.id.item_success_iv, "field 'itemSuccessIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlyContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitleTv = null;
    target.itemContentTv = null;
    target.itemDescriptionTv = null;
    target.itemNextIv = null;
    target.itemTipIv = null;
    target.itemBgLl = null;
    target.itemSuccessIv = null;

    itemBgLlListenerView.setOnClickListener(null);
    itemBgLlListenerView = null;
  }
}
