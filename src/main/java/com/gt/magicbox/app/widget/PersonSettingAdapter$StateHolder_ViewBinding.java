/*
 * Binds the five views of a PersonSettingAdapter.StateHolder from an inflated row by resource id,
 * and clears them again. The constructor fills the holder's fields from source. unbind nulls those
 * fields and drops the holder reference, so each binding can be released once.
 */
package com.gt.magicbox.app.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class PersonSettingAdapter$StateHolder_ViewBinding implements Unbinder {
  private PersonSettingAdapter.StateHolder target;

  @UiThread
  public PersonSettingAdapter$StateHolder_ViewBinding(PersonSettingAdapter.StateHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // class; the quoted field name is used in that error message.
    target.leftIcon = Utils.findRequiredViewAsType(source, R.id.leftIcon, "field 'leftIcon'", ImageView.class);
    target.itemKey = Utils.findRequiredViewAsType(source, R.id.itemKey, "field 'itemKey'", TextView.class);
    target.arrowIcon = Utils.findRequiredViewAsType(source, R.id.arrowIcon, "field 'arrowIcon'", ImageView.class);
    target.itemValue = Utils.findRequiredViewAsType(source, R.id.itemValue, "field 'itemValue'", TextView.class);
    target.itemExpiringIcon = Utils.findRequiredViewAsType(source, R.id.itemExpiringIcon, "field 'itemExpiringIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonSettingAdapter.StateHolder target = this.target;
    // A second unbind finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftIcon = null;
    target.itemKey = null;
    target.arrowIcon = null;
    target.itemValue = null;
    target.itemExpiringIcon = null;
  }
}
