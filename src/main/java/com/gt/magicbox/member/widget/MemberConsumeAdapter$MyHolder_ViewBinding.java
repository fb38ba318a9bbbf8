/*
 * Binds the views of one consumption-record row to the holder's fields and later clears them. The
 * constructor looks up each view by id in the row's root view and casts it to the field's type,
 * and Butter Knife's required lookup throws if an id is absent. unbind drops the holder reference
 * before nulling every bound field, so only the first call succeeds.
 */
package com.gt.magicbox.member.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class MemberConsumeAdapter$MyHolder_ViewBinding implements Unbinder {
  private MemberConsumeAdapter.MyHolder target;

  @UiThread
  public MemberConsumeAdapter$MyHolder_ViewBinding(MemberConsumeAdapter.MyHolder target,
      View source) {
    this.target = target;

    target.timeTitle = Utils.findRequiredViewAsType(source, R.id.timeTitle, "field 'timeTitle'", TextView.class);
    target.itemIcon = Utils.findRequiredViewAsType(source, R.id.item_icon, "field 'itemIcon'", ImageView.class);
    // The money id feeds consumeTitle, which the adapter fills with the record type's title rather
    // than an amount.
    target.consumeTitle = Utils.findRequiredViewAsType(source, R.id.money, "field 'consumeTitle'", TextView.class);
    target.valueOrderNo = Utils.findRequiredViewAsType(source, R.id.valueOrderNo, "field 'valueOrderNo'", TextView.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MemberConsumeAdapter.MyHolder target = this.target;
    // A repeated unbind ends here, because the reference is cleared just below, before the fields
    // are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTitle = null;
    target.itemIcon = null;
    target.consumeTitle = null;
    target.valueOrderNo = null;
    target.orderStatus = null;
    target.swipeLayout = null;
  }
}
