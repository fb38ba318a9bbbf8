/*
 * Wires the five views of an ERP row into an ErpSelectAdapter.StateHolder and clears them again.
 * The constructor looks up each view by id in the row's root view, casts it to the field's
 * declared type, such as the RelativeLayout area or the Button, and stores it. Because the lookup
 * is required, a missing id throws at once. unbind() releases the views.
 */
package com.gt.magicbox.login.erp_select;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class ErpSelectAdapter$StateHolder_ViewBinding implements Unbinder {
  private ErpSelectAdapter.StateHolder target;

  public ErpSelectAdapter$StateHolder_ViewBinding(ErpSelectAdapter.StateHolder target,
      View source) {
    this.target = target;

    target.erpIcon = Utils.findRequiredViewAsType(source, R.id.erpIcon, "field 'erpIcon'", ImageView.class);
    target.versionName = Utils.findRequiredViewAsType(source, R.id.versionName, "field 'versionName'", TextView.class);
    target.versionDesc = Utils.findRequiredViewAsType(source, R.id.versionDesc, "field 'versionDesc'", TextView.class);
    target.startButtonArea = Utils.findRequiredViewAsType(source, R.id.startButtonArea, "field 'startButtonArea'", RelativeLayout.class);
    target.startButton = Utils.findRequiredViewAsType(source, R.id.startButton, "field 'startButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErpSelectAdapter.StateHolder target = this.target;
    // Clearing twice throws, because target is already null after the first unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, so this binding holds no reference to
    // the holder afterwards.
    this.target = null;

    target.erpIcon = null;
    target.versionName = null;
    target.versionDesc = null;
    target.startButtonArea = null;
    target.startButton = null;
  }
}
