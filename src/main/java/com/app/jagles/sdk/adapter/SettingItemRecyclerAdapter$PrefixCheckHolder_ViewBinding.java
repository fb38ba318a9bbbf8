/*
 * Butter Knife binding for PrefixCheckHolder: the title, prefix CheckBox and arrow are stored in
 * the holder, and the root layout, which has no holder field, receives a debounced click listener
 * calling onClickContent. unbind nulls the three fields and detaches that listener.
 */
package com.app.jagles.sdk.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jagles.R;
import com.app.jagles.sdk.adapter.SettingItemRecyclerAdapter.PrefixCheckHolder;

public class SettingItemRecyclerAdapter$PrefixCheckHolder_ViewBinding implements Unbinder {
  private PrefixCheckHolder target;

  private View itemRootLlListenerView;

  @UiThread
  public SettingItemRecyclerAdapter$PrefixCheckHolder_ViewBinding(
      final PrefixCheckHolder target, View source) {
    this.target = target;

    View view;
    target.itemTitleTv = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'itemTitleTv'", TextView.class);
    target.itemPrefixCb = Utils.findRequiredViewAsType(source, R.id.item_prefix_cb, "field 'itemPrefixCb'", CheckBox.class);
    // The arrow field is looked up under the item_next_iv id, so the prefix-check layout must
    // contain a view with that id.
    target.itemArrow = Utils.findRequiredViewAsType(source, R.id.item_next_iv, "field 'itemArrow'", ImageView.class);
    // The root view is looked up only for its listener; the CheckBox itself gets no listener from
    // this binding.
    view = Utils.findRequiredView(source, R.id.item_root_ll, "method 'onClickContent'");
    itemRootLlListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContent(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrefixCheckHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitleTv = null;
    target.itemPrefixCb = null;
    target.itemArrow = null;

    itemRootLlListenerView.setOnClickListener(null);
    itemRootLlListenerView = null;
  }
}
