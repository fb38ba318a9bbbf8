/*
 * Butter Knife binding for CheckBoxViewHolder: the constructor fills the holder's title,
 * description and SwitchButton fields from the row view, throwing if the layout lacks any of those
 * ids, and unbind nulls them again. The check-change listener is not wired here; the adapter
 * attaches it at bind time.
 */
package com.app.jagles.sdk.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jagles.R;
import com.app.jagles.sdk.adapter.SettingItemRecyclerAdapter.CheckBoxViewHolder;
import com.app.jagles.sdk.widget.SwitchButton;

public class SettingItemRecyclerAdapter$CheckBoxViewHolder_ViewBinding implements Unbinder {
  private CheckBoxViewHolder target;

  @UiThread
  public SettingItemRecyclerAdapter$CheckBoxViewHolder_ViewBinding(CheckBoxViewHolder target,
      View source) {
    this.target = target;

    target.itemTitleTv = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'itemTitleTv'", TextView.class);
    target.itemDescriptionTv = Utils.findRequiredViewAsType(source, R.id.item_description_tv, "field 'itemDescriptionTv'", TextView.class);
    // The switch is the project's SwitchButton widget, so this id must point to that class or the
    // type check fails.
    target.itemCheckBoxCb = Utils.findRequiredViewAsType(source, R.id.item_checkbox_cb, "field 'itemCheckBoxCb'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckBoxViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitleTv = null;
    target.itemDescriptionTv = null;
    target.itemCheckBoxCb = null;
  }
}
