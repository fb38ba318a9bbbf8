/*
 * Looks up the icon, title, tip, arrow icon and divider of an ErpRecommendAdapter.StateHolder by
 * id and assigns them to its fields. unbind clears all five fields. The four typed lookups also
 * check the view class, while the divider is taken as a plain View of any kind. A second unbind
 * throws IllegalStateException, because the target is already null.
 */
package com.gt.magicbox.app.v2ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class ErpRecommendAdapter$StateHolder_ViewBinding implements Unbinder {
  private ErpRecommendAdapter.StateHolder target;

  @UiThread
  public ErpRecommendAdapter$StateHolder_ViewBinding(ErpRecommendAdapter.StateHolder target,
      View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.arrowIcon = Utils.findRequiredViewAsType(source, R.id.arrowIcon, "field 'arrowIcon'", ImageView.class);
    // No class check is made here, so any view type under this id is accepted.
    target.itemLine = Utils.findRequiredView(source, R.id.itemLine, "field 'itemLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ErpRecommendAdapter.StateHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.title = null;
    target.tip = null;
    target.arrowIcon = null;
    target.itemLine = null;
  }
}
