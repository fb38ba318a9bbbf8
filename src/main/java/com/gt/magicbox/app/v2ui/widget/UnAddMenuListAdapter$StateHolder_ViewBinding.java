/*
 * Assigns the icon, name, delete icon and container frame of an UnAddMenuListAdapter.StateHolder
 * from its row view by id, and clears them on unbind. The ids differ from the field names
 * (icon_img feeds iconImg, and so on), so renaming either one means changing this mapping too.
 * Each lookup checks the view class. A second unbind throws IllegalStateException.
 */
package com.gt.magicbox.app.v2ui.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class UnAddMenuListAdapter$StateHolder_ViewBinding implements Unbinder {
  private UnAddMenuListAdapter.StateHolder target;

  @UiThread
  public UnAddMenuListAdapter$StateHolder_ViewBinding(UnAddMenuListAdapter.StateHolder target,
      View source) {
    this.target = target;

    target.iconImg = Utils.findRequiredViewAsType(source, R.id.icon_img, "field 'iconImg'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.deleteImg = Utils.findRequiredViewAsType(source, R.id.delete_img, "field 'deleteImg'", ImageView.class);
    // The container is required to be a FrameLayout; any other layout type under this id fails
    // here.
    target.itemContainer = Utils.findRequiredViewAsType(source, R.id.item_container, "field 'itemContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnAddMenuListAdapter.StateHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconImg = null;
    target.nameTv = null;
    target.deleteImg = null;
    target.itemContainer = null;
  }
}
