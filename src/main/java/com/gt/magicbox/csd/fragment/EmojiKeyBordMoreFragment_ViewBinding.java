package com.gt.magicbox.csd.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

/**
 * Binds the "+" panel's grid of chat tools.
 */
public class EmojiKeyBordMoreFragment_ViewBinding implements Unbinder {
  private EmojiKeyBordMoreFragment target;

  @UiThread
  public EmojiKeyBordMoreFragment_ViewBinding(EmojiKeyBordMoreFragment target, View source) {
    this.target = target;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.keyBord_more_recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmojiKeyBordMoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.recyclerView = null;
  }
}
