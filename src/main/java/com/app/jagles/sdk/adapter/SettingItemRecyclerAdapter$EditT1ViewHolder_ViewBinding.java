/*
 * Butter Knife binding for EditT1ViewHolder that copies the title TextView and the EditText out of
 * the row view into the holder and clears both on unbind. Its text watcher, length filter and
 * click handling are set up by the holder itself after this constructor returns.
 */
package com.app.jagles.sdk.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jagles.R;
import com.app.jagles.sdk.adapter.SettingItemRecyclerAdapter.EditT1ViewHolder;

public class SettingItemRecyclerAdapter$EditT1ViewHolder_ViewBinding implements Unbinder {
  private EditT1ViewHolder target;

  @UiThread
  public SettingItemRecyclerAdapter$EditT1ViewHolder_ViewBinding(EditT1ViewHolder target,
      View source) {
    this.target = target;

    target.itemTitleTv = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'itemTitleTv'", TextView.class);
    target.itemEditEdt = Utils.findRequiredViewAsType(source, R.id.item_edit_edt, "field 'itemEditEdt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditT1ViewHolder target = this.target;
    // Unbinding twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitleTv = null;
    target.itemEditEdt = null;
  }
}
