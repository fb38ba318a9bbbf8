/*
 * Binds the root layout and the left and right text views of a count-recharge row to the holder's
 * fields, and nulls them on unbind. Butter Knife's required lookup throws if an id is missing from
 * the row. The holder reference is cleared before the fields, so a second unbind throws
 * IllegalStateException.
 */
package com.gt.magicbox.member.widget;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class TimeRechargeAdapter$StateHolder_ViewBinding implements Unbinder {
  private TimeRechargeAdapter.StateHolder target;

  @UiThread
  public TimeRechargeAdapter$StateHolder_ViewBinding(TimeRechargeAdapter.StateHolder target,
      View source) {
    this.target = target;

    target.leftTextView = Utils.findRequiredViewAsType(source, R.id.leftTextView, "field 'leftTextView'", TextView.class);
    target.rightTextView = Utils.findRequiredViewAsType(source, R.id.rightTextView, "field 'rightTextView'", TextView.class);
    // The root layout is the row's click and pressed-state target in the adapter.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TimeRechargeAdapter.StateHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftTextView = null;
    target.rightTextView = null;
    target.rootLayout = null;
  }
}
