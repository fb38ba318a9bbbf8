/*
 * Looks up the seven views of the send-coupon dialog, stores them in its fields, and clears those
 * fields on unbind. Every lookup is required, so a missing id or a view of the wrong type makes
 * the constructor throw instead of leaving a field null.
 */
package com.gt.magicbox.widget;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class SendCouponDialog_ViewBinding implements Unbinder {
  private SendCouponDialog target;

  public SendCouponDialog_ViewBinding(SendCouponDialog target) {
    // Searches the dialog window's decor view, so the content view must be set first, as
    // SendCouponDialog.init does.
    this(target, target.getWindow().getDecorView());
  }

  public SendCouponDialog_ViewBinding(SendCouponDialog target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.leftButton, "field 'leftButton'", Button.class);
    target.rightButton = Utils.findRequiredViewAsType(source, R.id.rightButton, "field 'rightButton'", Button.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.smallTip = Utils.findRequiredViewAsType(source, R.id.smallTip, "field 'smallTip'", TextView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SendCouponDialog target = this.target;
    // unbind can run only once; a null target records that the fields are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.tip = null;
    target.leftButton = null;
    target.rightButton = null;
    target.content = null;
    target.smallTip = null;
    target.parent = null;
  }
}
